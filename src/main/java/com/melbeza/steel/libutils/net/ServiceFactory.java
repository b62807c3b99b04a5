package com.melbeza.steel.libutils.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建并缓存 Retrofit 接口。所有接口都用 @Url 传完整地址，base url 只是 Retrofit 的要求。
 * 设置了系统属性 steel.backend 或环境变量 STEEL_BACKEND（如 http://host:port）时，
 * 每个请求的 scheme、host、port 换成它的，path 和 query 不变；未设置时沿用代码里的地址。
 */
public class ServiceFactory {
    private static final String BACKEND_PROPERTY = "steel.backend";
    private static final String BACKEND_ENV = "STEEL_BACKEND";
    private static volatile ServiceFactory instance;

    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceFactory() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(this));
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new QueryParamInterceptor(this))
                .addInterceptor(logging);
        HttpUrl backend = backendUrl();
        if (backend != null) {
            builder.addInterceptor(new BackendInterceptor(backend));
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, TypeAdapters.booleanAdapter)
                .registerTypeAdapter(boolean.class, TypeAdapters.booleanAdapter)
                .registerTypeAdapter(Integer.class, TypeAdapters.integerAdapter)
                .registerTypeAdapter(int.class, TypeAdapters.integerAdapter)
                .registerTypeAdapter(Long.class, TypeAdapters.longAdapter)
                .registerTypeAdapter(long.class, TypeAdapters.longAdapter)
                .registerTypeAdapter(String.class, TypeAdapters.stringAdapter)
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(backend != null ? backend.resolve("/") : HttpUrl.get(ApiUrls.COPY_URL).resolve("/"))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    private static ServiceFactory getInstance() {
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        ServiceFactory factory = getInstance();
        Object cached = factory.services.get(service);
        if (cached == null) {
            cached = factory.retrofit.create(service);
            factory.services.put(service, cached);
        }
        return (T) cached;
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    /** 读取后端地址设置，未设置或无效时返回 null */
    static HttpUrl backendUrl() {
        String value = System.getProperty(BACKEND_PROPERTY);
        if (TextUtils.isEmpty(value)) {
            value = System.getenv(BACKEND_ENV);
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }

    /** 把请求改发到设置的后端，保留 path 和 query */
    static final class BackendInterceptor implements Interceptor {
        private final HttpUrl backend;

        BackendInterceptor(HttpUrl backend) {
            this.backend = backend;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(backend.scheme())
                    .host(backend.host())
                    .port(backend.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
