package com.melbeza.steel.libutils.net;

import c.g.c.L;
import c.g.c.c.b_2;
import c.g.c.c.d_2;
import c.g.c.c.e_2;

import java.io.IOException;

final class BooleanAdapter extends L<Boolean> {
    @Override public void a(e_2 out, Boolean value) throws IOException {
        if (value == null) {
            out.d(false);
        } else {
            out.a(value);
        }
    }

    @Override public Boolean a(b_2 in) throws IOException {
        d_2 token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.n();
            case NUMBER:
                return in.p() != 0;
            case STRING:
                return Boolean.parseBoolean(in.t());
            case NULL:
                in.s();
                return false;
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }
}
