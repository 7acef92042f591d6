package com.dream.allvideodownload.statussaver.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONObject;

/**
 * The static instance is created when the class loads, so the shared client below is built exactly
 * once.
 */
public class RestClient {
    private static final RestClient restClient = new RestClient();
    private static Retrofit retrofit;

    public static RestClient getInstance() {
        return restClient;
    }

    private RestClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        clientBuilder.readTimeout(2L, unit);
        clientBuilder.connectTimeout(2L, unit);
        clientBuilder.writeTimeout(2L, unit);
        // Registered before httpLoggingInterceptor. Swapping these two adds changes their order in
        // the list.
        clientBuilder.addInterceptor(this::interceptJsonResponse);
        clientBuilder.addInterceptor(httpLoggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        // Always true here, because the private constructor runs only for the single static
        // instance.
        if (retrofit == null) {
            Gson gson = new Gson();
            retrofit = new Retrofit.Builder().client(client).baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
    }

    // Rebuilds a successful response with its body re-serialised as JSON
    public Response interceptJsonResponse(Interceptor.Chain chain) throws IOException {
        String json;
        Response response = null;
        try {
            response = chain.proceed(chain.request());
            // Only status 200 is rebuilt; every other response passes through unchanged.
            if (response.code() != 200) {
                return response;
            }
            try {
                // The body must parse as a JSON object. Arrays or invalid JSON land in the catch
                // below, which returns the original response.
                // peekBody leaves the original body unread for the catch below.
                JSONObject jsonObject = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                json = jsonObject.toString();
                printMsg(json);

                // The rebuilt body keeps the original body's content type.
                ResponseBody newResBody = ResponseBody.create(json, response.body().contentType());
                response.body().close();
                // build() throws IllegalStateException on a negative code or a missing request,
                // protocol or message, which the catch below turns into returning the original
                // response.
                return response.newBuilder().body(newResBody).build();
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw e;
        }
    }


    public APIServices getService() {
        // Each call builds a new proxy over the shared retrofit instance.
        return retrofit.create(APIServices.class);
    }

    private void printMsg(String message) {
        int length = message.length();
        // Splits into 4050-character pieces. With 9000 characters, lastPiece = 2 and the pieces are
        // 0-4050, 4050-8100 and 8100-9000. At exactly 8100 characters the last piece is empty.
        int lastPiece = length / 4050;
        for (int piece = 0; piece <= lastPiece; piece++) {
            int end = (piece + 1) * 4050;
            if (end >= length) {
                message.substring(piece * 4050);
            } else {
                message.substring(piece * 4050, end);
            }
        }
    }
}
