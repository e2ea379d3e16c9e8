/*
 * Turns OkHttp string callbacks into results on the main thread. A parsed body is posted with what
 * 200. A parse failure or connection failure is posted as an ApiException with what 99999, and a
 * non-2xx reply as an ApiException with its HTTP code. UIHandler calls onFinish first. It then
 * passes a 200 result that is a BaseResponse with a success code to success; for any other
 * BaseResponse it posts an ApiException to RxBus and calls onAPIException, which leads to
 * onRequestFail. Non-BaseResponse results go straight to success, and every other what value goes
 * to onRequestFail.
 */
package com.tordarel.haifruit.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.addapp.pickers.util.LogUtils;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.utils.RxBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>Android App HTTP 请求</p>
 * <br/>
 * 基础UI响应处理类
 * <br/>
 *
 * <b>注意事项：</b>
 *
 * <ul>
 *     <li>onFinish() 调用的时候，意味着异步线程处理完毕</li>
 * </ul>
 *
 * <br/>
 * <br/>
 *
 * <b>成员变量说明</b>
 *
 * <ul>
 *     <li>{@link #mHandler}        切换到主线程并分发响应结果</li>
 *     <li>{@link #clazz}           响应解析的类对象</li>
 * </ul>
 *
 * <b>框架为您做的</b>
 *
 * <ol>
 *     <li>处理服务器异常的处理</li>
 *     <li>处理错误的响应状态码处理</li>
 *     <li>业务异常回调 {@link #onAPIException(ApiException)}</li>
 * </ol>
 */
public abstract class BaseUICallBack<T> extends StringsCallBack {
    String url;
    /**
     * The handler keeps a reference to this callback so it can dispatch the results.
     */
    UIHandler mHandler = new UIHandler(this);
    Class<T> clazz;

    protected BaseUICallBack() {

    }

    protected BaseUICallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onResponseOk(final String result,String url) {
        this.url = url;
        try {
            // A pooled Message is used. Its what field is set only after parsing succeeds.
            Message message = Message.obtain();
            LogUtils.error(result);
            // If parsing throws, the response fails as a lost connection does, below.
            message.obj = JSONObject.parseObject(result, clazz);
            message.what = 200;
            mHandler.sendMessage(message);
        } catch (Exception e) {
            BaseResponse<String> errorResponse = new BaseResponse<String>();
            errorResponse.setCode(ApiException.ERROR_99999);
            errorResponse.setMsg("数据异常");
            // obtainMessage binds the message to mHandler, so sendToTarget delivers it with what
            // 99999 and the ApiException as obj.
            mHandler.obtainMessage((int) ApiException.ERROR_99999, new ApiException(ApiException.ERROR_99999, errorResponse)).sendToTarget();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The parent's onFailure has an empty body, so this call adds nothing.
        super.onFailure(call,e);
        LogUtils.error("okhttponFailure", "path---->" + call.request().url().encodedPath() + "<----error---->" + e.getMessage());
        BaseResponse<String> errorResponse = new BaseResponse<String>();
        errorResponse.setCode(ApiException.ERROR_99999);
        errorResponse.setMsg("操作失败,请稍后再试！");
        ApiException apiException = new ApiException(ApiException.ERROR_99999,errorResponse);
        Message message = Message.obtain();
        message.what = (int) ApiException.ERROR_99999;
        message.obj = apiException;
        mHandler.sendMessage(message);
    }

    @Override
    public void onResponseFail(Response res) {
        BaseResponse<String> errorResponse = new BaseResponse<String>();
        // The HTTP status becomes both the code and the what value. For example, a 404 arrives as
        // what 404 and goes to onRequestFail.
        errorResponse.setCode(res.code());
        errorResponse.setMsg(res.message());
        ApiException apiException = new ApiException(res.code(),errorResponse);
        Message message = Message.obtain();
        message.what = res.code();
        message.obj = apiException;
        mHandler.sendMessage(message);
    }

    /** A reply the server refused fails the request as well. */
    @Override
    public void onAPIException(ApiException apiException) {
        onRequestFail(apiException);
    }

    public void onFinish() {

    }

    public abstract void success(T bean);

    /**
     * In every path shown, the argument is an ApiException: from the handler's non-200 branch or
     * from onAPIException.
     */
    public void onRequestFail(Object o) {

    }

    static class UIHandler<T> extends Handler {

        public UIHandler(BaseUICallBack uiCallBack) {
            // Binding to the main looper runs handleMessage on the UI thread, whichever OkHttp
            // thread sent the message.
            super(Looper.getMainLooper());
            this.uiCallBack = uiCallBack;
        }

        private BaseUICallBack uiCallBack;

        @Override
        public void handleMessage(Message msg) {
            if (uiCallBack == null) {
                return;
            }

            // Runs before success or failure dispatch, for every message.
            uiCallBack.onFinish();
            if (msg.what == 200) {
                T result = (T) msg.obj;

                if (result instanceof BaseResponse) {

                    BaseResponse baseResponse = (BaseResponse) result;

                    // For example, a code of 1001 calls success, while 2001 builds an ApiException
                    // that is posted to RxBus before onAPIException runs.
                    if (ApiException.isSucess(baseResponse.getCode()) && uiCallBack != null) {
                        uiCallBack.success(result);
                    } else {
                        ApiException apiException = new ApiException(baseResponse.getCode(), baseResponse);
                        //异常发送
                        RxBus.getDefault().post(apiException);
                        uiCallBack.onAPIException(apiException);
                    }

                } else {

                    uiCallBack.success(result);
                }



            } else if (msg.what != 200) {
                uiCallBack.onRequestFail(msg.obj);
            }


        }

    }

}
