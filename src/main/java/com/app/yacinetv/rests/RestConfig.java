/*
 * Builds a Retrofit client whose one call fetches a config file relative to a base URL, parses it
 * with Gson into CallbackConfig and returns it as an RxJava 2 Single that either emits once or
 * fails.
 */
package com.app.yacinetv.rests;

import com.app.yacinetv.callbacks.CallbackConfig;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class RestConfig {

    public interface ApiInterface {

        /**
         * Retrofit percent-encodes a "/" inside the argument, so file has to be a single path
         * segment such as "config.json".
         */
        @GET("{file}")
        Single<CallbackConfig> getConfig(@Path("file") String file);

    }

    public static ApiInterface createAPI(String baseUrl) {
        // Retrofit's builder throws if baseUrl does not end in "/", and {file} is then resolved
        // inside that folder.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

}
