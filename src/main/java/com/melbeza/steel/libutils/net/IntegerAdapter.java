package com.melbeza.steel.libutils.net;

import c.g.c.G;
import c.g.c.L;
import c.g.c.c.b_2;
import c.g.c.c.d_2;
import c.g.c.c.e_2;

import java.io.IOException;

final class IntegerAdapter extends L<Integer> {
    @Override
    public void a(e_2 out, Integer value) throws IOException {
        if (value == null) {
            out.a(0L);
        } else {
            out.a(value);
        }
    }

    @Override
    public Integer a(b_2 in) throws IOException {
        d_2 token = in.peek();
        switch (token) {
            case NULL:
                in.s();
                return 0;
            case STRING:
                return Integer.valueOf(in.t());
            default:
                try {
                    return in.p();
                } catch (NumberFormatException e) {
                    throw new G(e);
                }
        }
    }
}
