package com.solteza.http;

import com.solteza.exception.ApiException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * Work on the io threads, results on the main thread.
     */
    public static <T> FlowableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The data of a successful answer, on the main thread; another code becomes an ApiException
     * with the server's message. A success without data completes without a value.
     */
    public static <T> FlowableTransformer<HttpResult<T>, T> getData() {
        return upstream -> upstream.flatMap(result -> {
            if (!result.isOk()) {
                return Flowable.<T>error(new ApiException(result.code, result.msg));
            }
            return result.isEmpty() ? Flowable.<T>empty() : Flowable.just(result.data);
        }).compose(io_main());
    }
}
