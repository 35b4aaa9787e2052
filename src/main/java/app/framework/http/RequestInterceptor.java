package app.framework.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's hooks on every HTTP call: what it adds to a request before it is sent, and what it does
 * with the response before the caller sees it.
 */
public interface RequestInterceptor {

    Request addHeaders(Interceptor.Chain chain, Request request);

    Response processResponse(String domainName, Interceptor.Chain chain, Response response);
}
