package com.melbeza.steel.libutils.net;

import c.g.c.L;
import c.g.c.c.b_2;
import c.g.c.c.d_2;
import c.g.c.c.e_2;

import java.io.IOException;

final class StringAdapter extends L<String> {
    @Override
    public void a(e_2 out, String value) throws IOException {
        if (value == null) {
            out.e("");
        } else {
            out.e(value);
        }
    }

    @Override
    public String a(b_2 in) throws IOException {
        d_2 token = in.peek();
        switch (token) {
            case NULL:
                in.s();
                return "";
            case STRING:
                return in.t();
            case NUMBER:
                return String.valueOf(in.p());
            case BOOLEAN:
                return String.valueOf(in.n());
            default:
                throw new IllegalStateException("Expected STRING but was " + token);
        }
    }
}
