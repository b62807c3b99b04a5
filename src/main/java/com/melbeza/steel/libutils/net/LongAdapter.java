package com.melbeza.steel.libutils.net;

import c.g.c.G;
import c.g.c.L;
import c.g.c.c.b_2;
import c.g.c.c.d_2;
import c.g.c.c.e_2;

import java.io.IOException;

final class LongAdapter extends L<Long> {
    @Override
    public void a(e_2 out, Long value) throws IOException {
        if (value == null) {
            out.a(0L);
        } else {
            out.a(value);
        }
    }

    @Override
    public Long a(b_2 in) throws IOException {
        d_2 token = in.peek();
        switch (token) {
            case NULL:
                in.s();
                return 0L;
            case STRING:
                return Long.valueOf(in.t());
            default:
                try {
                    return in.q();
                } catch (NumberFormatException e) {
                    throw new G(e);
                }
        }
    }
}
