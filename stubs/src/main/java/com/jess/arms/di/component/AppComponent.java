// Stand-in for MVPArms' AppComponent (com.jess.arms, not served; no Dagger processor here): the
// app-wide objects the Dagger components of the code read, built once by BaseApplication. Its
// Builder plays GlobalConfigModule's part: the app's applyOptions hook sets the base URL (no host
// is written here), the interceptors, the HTTP log level and the error listener on it. The code's
// components also ask it for objects of the app's own types under their own names
// (activityProvider(), apiService(), logUtil(), repository(), chatImpl(), getGiftAnimHelper(),
// getTrendDetailView()); stubs/ can't see those types, so the app hands the objects in with
// Builder.extra(name, object) and each such accessor returns what was given under its name, typed
// by the caller (a Retrofit service interface may be given as its class: the accessor then returns
// the service, made from the component's repository; imageLoader() too returns the app's loader
// given under "imageLoader").
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppComponent {

    private final Application application;
    private final List<Interceptor> interceptors;
    private final RequestInterceptor.Level logLevel;
    private final Gson gson = new Gson();
    private final OkHttpClient okHttpClient;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final ImageLoader imageLoader = new ImageLoader();
    private final Map<String, Object> extras;

    private AppComponent(Builder builder) {
        this.application = builder.application;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.logLevel = builder.logLevel;
        this.extras = new HashMap<>(builder.extras);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        client.addInterceptor(new RequestInterceptor(logLevel));
        this.okHttpClient = client.build();
        this.repositoryManager = new RepositoryManager(builder.baseUrl, okHttpClient, gson);
        this.rxErrorHandler = RxErrorHandler.builder().with(application)
                .responseErrorListener(builder.errorListener).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public Application application() {
        return application;
    }

    public AppManager appManager() {
        return AppManager.getAppManager();
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public RxErrorHandler errorHandler() {
        return rxErrorHandler;
    }

    /** The image loader the app gave under "imageLoader" (of its own type), else MVPArms' one. */
    @SuppressWarnings("unchecked")
    public <T> T imageLoader() {
        Object given = extras.get("imageLoader");
        return (T) (given != null ? given : imageLoader);
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    public Gson gson() {
        return gson;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public RequestInterceptor.Level getLogLevel() {
        return logLevel;
    }

    public <T> T activityProvider() {
        return extra("activityProvider");
    }

    public <T> T apiService() {
        return extra("apiService");
    }

    public <T> T logUtil() {
        return extra("logUtil");
    }

    public <T> T repository() {
        return extra("repository");
    }

    public <T> T chatImpl() {
        return extra("chatImpl");
    }

    public <T> T getGiftAnimHelper() {
        return extra("getGiftAnimHelper");
    }

    public <T> T getTrendDetailView() {
        return extra("getTrendDetailView");
    }

    /** A Retrofit service interface given as its class is made on first use from the repository. */
    @SuppressWarnings("unchecked")
    private <T> T extra(String name) {
        Object value = extras.get(name);
        if (value instanceof Class && ((Class<?>) value).isInterface()) {
            value = repositoryManager.obtainRetrofitService((Class<?>) value);
        }
        return (T) value;
    }

    public static final class Builder {
        private Application application;
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private RequestInterceptor.Level logLevel = RequestInterceptor.Level.NONE;
        private ResponseErrorListener errorListener;
        private final Map<String, Object> extras = new HashMap<>();

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.logLevel = level;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /** An object of the app's own types, returned by the accessor of the same name. */
        public Builder extra(String name, Object value) {
            extras.put(name, value);
            return this;
        }

        public AppComponent build() {
            return new AppComponent(this);
        }
    }
}
