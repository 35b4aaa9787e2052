package app.framework.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's hook on every HTTP call of the app-wide client: it may rewrite each request before it
 * goes out (headers, host) and look at each response before the caller gets it.
 */
public interface RequestInterceptor {

    Request addHeaders(Interceptor.Chain chain, Request request);

    Response processResponse(String domainName, Interceptor.Chain chain, Response response);
}
