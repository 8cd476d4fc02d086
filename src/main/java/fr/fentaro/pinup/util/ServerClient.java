package fr.fentaro.pinup.util;

import androidx.annotation.Keep;

import fr.fentaro.pinup.data.Name;
import fr.fentaro.pinup.data.Record;
import fr.fentaro.pinup.data.SplashResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Сервис для взаимодействия с сервером
 */
@Keep
public interface ServerClient {
    /**
     * Данная функция считывает таблицу рекордов из файла
     *
     * @return Список результатов игроков
     */
    @GET("ThreeInRow/score.json")
    Call<List<Record>> getRecords();

    @FormUrlEncoded
    @POST("ThreeInRow/addScore.php")
    /**
     * Данная фукция заносит резульат игрока в таблицу рекордов на сервере
     *
     * @param score рекорд, который необходимо отправить на сервер
     * @param name имя игрока
     *
     * @return ответ сервера
     */
    Call<ResponseBody> sendRecord(@Field("score") int score, @Field("name") String name);

    /**
     * Each argument is sent as form data under the short field name shown, and the reply is
     * converted into SplashResponse.
     */
    @FormUrlEncoded
    @POST("ThreeInRow/splash.php")
    /**
     * Данная фукция отправляет запрос заставки на сервер
     *
     * @return ответ сервера
     */
    Call<SplashResponse> getSplash(@Field("splalo") String splaLo, @Field("splaid") String splaId, @Field("splasi") String splaSi, @Field("splabr") String splaBr, @Field("splati") String splaTi);

    /**
     * The file argument replaces {file} and is URL-encoded, so a slash in it is escaped rather
     * than starting a new path segment.
     */
    @GET("ThreeInRow/{file}")
    /**
     * Данная функция считывает список имён
     *
     * @return список имён
     */
    Call<List<Name>> getNames(@Path("file") String file);
}
