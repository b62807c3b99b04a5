/*
 * A Serializable holder whose three-argument constructor fills fields a, b and d from its
 * arguments; c and e remain null until assigned directly.
 */
package com.taobao.tao.remotebusiness.a;

import com.taobao.tao.remotebusiness.MtopBusiness;

import e.c.d.f_2;
import e.c.e.i;

import java.io.Serializable;

public final class b_2 implements Serializable {

    public i e;
    public e.c.e.a_2 c;
    public MtopBusiness d;
    public f_2 b;
    public e.c.d.i a;

    public b_2() {
    }

    public b_2(e.c.d.i request, f_2 callback, MtopBusiness business) {
        this.a = request;
        this.b = callback;
        this.d = business;
    }
}
