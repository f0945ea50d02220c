package com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit;

import com.ixvimex.photo.image.resize.cut.tools.onlinefont.FontResponse_new;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface_new {
    /** The font list is served at the base URL itself (see APIClient_new). */
    @GET(".")
    Call<FontResponse_new> getFonts();
}
