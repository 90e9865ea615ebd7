/*
 * Declares Retrofit calls that each take a full URL and send the access token in the
 * X-Access-Auth-Token header. Every call returns the raw response body as an RxJava Observable.
 * GET calls can add query parameters. POST calls send no body, form fields or a prebuilt body.
 */
package com.obritix.linkent.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * get请求
     *
     * @param url
     * @param token
     * @return
     */
    @Headers({
            "Content-Type:application/json",
            "Accept:application/json",
            "os:1",
    })
    @GET()
    Observable<ResponseBody> get(@Url String url, @Header("X-Access-Auth-Token") String token);

    /**
     * Each map entry becomes a query parameter appended to the given URL.
     */
    @Headers({
            "Content-Type:application/json",
            "Accept:application/json",
            "os:1",
    })
    @GET()
    Observable<ResponseBody> get(@Url String url, @Header("X-Access-Auth-Token") String token, @QueryMap Map<String, Object> params);

    /**
     * post请求
     *
     * @return
     */
    @POST
    @Headers({
            "Content-Type:application/json",
            "Accept:application/json",
            "os:1",
    })
    Observable<ResponseBody> post(@Url String url, @Header("X-Access-Auth-Token") String token);

    /**
     * FormUrlEncoded sends each map entry as a form field, which is why this call declares a form
     * Content-Type instead of JSON.
     */
    @POST
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded",
            "Accept:application/json",
            "os:1",
    })
    Observable<ResponseBody> post(@Url String url, @Header("X-Access-Auth-Token") String token, @FieldMap Map<String, Object> params);

    /**
     * Has the same request shape as the token-only post, under its own method name.
     */
    @POST
    @Headers({
            "Content-Type:application/json",
            "Accept:application/json",
            "os:1",
    })
    Observable<ResponseBody> upLinePost(@Url String url, @Header("X-Access-Auth-Token") String token);

    /**
     * The RequestBody is sent as given, so the caller must build content that matches the declared
     * JSON Content-Type.
     */
    @POST
    @Headers({
            "Content-Type:application/json",
            "Accept:application/json",
            "os:1",
    })
    Observable<ResponseBody> post(@Url String url, @Header("X-Access-Auth-Token") String token, @Body RequestBody car);


}
