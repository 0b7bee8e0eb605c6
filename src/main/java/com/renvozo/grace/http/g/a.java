package com.renvozo.grace.http.g;

import com.renvozo.grace.http.d_2;
import com.renvozo.grace.http.e_2;

/**
 * Callback of an asynchronous call: the response, or the exception that ended the request.
 */
public abstract class a {

    public abstract void a(e_2 response);

    public abstract void a(d_2 request, Exception e);
}
