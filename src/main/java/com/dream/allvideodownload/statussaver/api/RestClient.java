package com.dream.allvideodownload.statussaver.api;

import e.g.e.i_2;

import h.a0;
import h.b0;
import h.d0;
import h.h0;
import h.i0;
import h.m0.c_2;
import h.n0.a;
import h.u;
import h.v;
import h.w;
import h.x;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.e_2;
import k.t;

import org.json.JSONObject;

/**
 * The static instance is created when the class loads, so the shared client below is built exactly
 * once.
 */
public class RestClient {
    private static final RestClient restClient = new RestClient();
    private static c0 retrofit;

    public static RestClient getInstance() {
        return restClient;
    }

    private RestClient() {
        a httpLoggingInterceptor = new a();
        httpLoggingInterceptor.b_3 = a.a_2.BODY;
        a0.a clientBuilder = new a0.a();
        TimeUnit unit = TimeUnit.MINUTES;
        clientBuilder.t = c_2.b("timeout", 2L, unit);
        clientBuilder.s_2 = c_2.b("timeout", 2L, unit);
        clientBuilder.u = c_2.b("timeout", 2L, unit);
        // Registered before httpLoggingInterceptor. Swapping these two adds changes their order in
        // the list.
        clientBuilder.c.add(this::interceptJsonResponse);
        clientBuilder.c.add(httpLoggingInterceptor);
        a0 client = new a0(clientBuilder);
        // Always true here, because the private constructor runs only for the single static
        // instance.
        if (retrofit == null) {
            k.x platform = k.x.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            w.a urlBuilder = new w.a();
            urlBuilder.d(null, "https://www.instagram.com/");
            w baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.g_3;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            i_2 gson = new i_2();
            converterFactories.add(new k.i0.a.a(gson));
            callAdapterFactories.add(new k.h0.a.g_2(null, false));
            Executor callbackExecutor = platform.a();
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            k.i_2 defaultCallAdapterFactory = new k.i_2(callbackExecutor);
            allCallAdapterFactories.addAll(platform.a ? Arrays.asList(new e_2.a[]{k.g_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
            // Capacity is exact: the gson converter plus k.c_2, plus t.a when platform.a is set.
            // That gives 3 in that case.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // k.c_2 goes first, ahead of the gson converter; t.a, if present, goes last.
            allConverterFactories.add(new k.c_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
            retrofit = new c0(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);
        }
    }

    // Rebuilds a successful response with its body re-serialised as JSON
    public h0 interceptJsonResponse(x.a chain) throws IOException {
        String str;
        h0 response = null;
        try {
            response = chain.c(chain.d());
            // Only status 200 is rebuilt; every other response passes through unchanged.
            if (response.f != 200) {
                return response;
            }
            try {
                // The body must parse as a JSON object. Arrays or invalid JSON land in the catch
                // below, which returns the original response.
                JSONObject jsonObject = new JSONObject(response.i.l());
                str = jsonObject.toString();
                printMsg("" + str);

                // The rebuilt body keeps the original body's content type.
                i0 newResBody = i0.f(response.i.d(), str);
                d0 request = response.c;
                b0 protocol = response.d;
                int code = response.f;
                String message = response.e_4;
                u handshake = response.g_3;
                v.a newHeaders = response.h_3.f();
                h0 networkResponse = response.j;
                h0 cacheResponse = response.k;
                h0 priorResponse = response.l;
                long sentRequestAtMillis = response.m;
                long receivedResponseAtMillis = response.n;
                h.m0.f.c_2 exchange = response.o;

                // These checks throw IllegalStateException, which the catch below turns into
                // returning the original response.
                if (!(code >= 0)) {
                    String message2 = "code < 0: " + code;
                    throw new IllegalStateException(message2.toString());
                }
                if (request == null) {
                    throw new IllegalStateException("request == null".toString());
                }
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null".toString());
                }
                if (message == null) {
                    throw new IllegalStateException("message == null".toString());
                }

                v headers = newHeaders.d();
                return new h0(request, protocol, message, code, handshake, headers, newResBody,
                        networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return response;
        }
    }


    public APIServices getService() {
        c0 retrofit = RestClient.retrofit;
        // APIServices and every interface it extends are walked breadth-first; any type parameter
        // on them throws IllegalArgumentException.
        if (!APIServices.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(APIServices.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != APIServices.class) {
                    builder.append(" which is an interface of ");
                    builder.append(APIServices.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Methods are passed to retrofit.b up front only when retrofit.g is set. Static methods
        // are skipped, and so are default methods when platform.a is set.
        if (retrofit.g) {
            k.x platform = k.x.c;
            for (Method method : APIServices.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Each call builds a new proxy over the shared retrofit instance.
        return (APIServices) Proxy.newProxyInstance(APIServices.class.getClassLoader(), new Class[]{APIServices.class},
                new k.b0(retrofit, APIServices.class));
    }

    private void printMsg(String str) {
        int strLength = str.length();
        // Splits into 4050-character pieces. With 9000 characters, i = 2 and the pieces are
        // 0-4050, 4050-8100 and 8100-9000. At exactly 8100 characters the last piece is empty.
        int i = strLength / 4050;
        for (int i2 = 0; i2 <= i; i2++) {
            int i3 = (i2 + 1) * 4050;
            if (i3 >= strLength) {
                str.substring(i2 * 4050);
            } else {
                str.substring(i2 * 4050, i3);
            }
        }
    }
}
