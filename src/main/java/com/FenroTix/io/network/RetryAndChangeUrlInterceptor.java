/*
 * Retries a failed OkHttp call against other server roots. intercept sends the request once
 * through doRequest, which turns any exception into a null response after it records the error.
 * While the result stays null, it rebuilds the URL on the next root in address with the indexed
 * switchServer and tries again, up to retryCount times, then throws IOException. The address list
 * is kept by reference, not copied, so changes made to it by the caller apply here too.
 */
package com.FenroTix.io.network;

import android.util.Log;

import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求重试以及自动换线的拦截器
 */
public class RetryAndChangeUrlInterceptor implements Interceptor {
  private static final Logger LOG = LoggerFactory.getLogger(RetryAndChangeUrlInterceptor.class);

  /**
   * 错误的服务器相对路径
   */
  private ArrayList<String> errorUrls = new ArrayList<>();

  /**
   * 需要请求的相对路径的第一个根路径
   */
  private String firstAddr;

  /**
   * 服务器根路径地址，至少要包含一个firstAddr
   */
  private List<String> address;

  /**
   * url可以重试的最大次数
   */
  private int retryCount;



  /**
   * 构造方法
   *
   * @param firstAddr 需要请求的相对路径的第一个根路径
   * @param address 服务器根路径地址，至少要包含一个firstAddr
   */
  public RetryAndChangeUrlInterceptor(String firstAddr, List<String> address) {
    this.firstAddr = firstAddr;
    this.address = address;
    // Three retries by default, on top of the first attempt.
    this.retryCount = 3;
  }




  /**
   * 构造方法
   *
   * @param firstAddr 需要请求的相对路径的第一个根路径
   * @param address 服务器根路径地址，至少要包含一个firstAddr
   * @param retryCount url可以重试的最大次数
   */
  public RetryAndChangeUrlInterceptor(String firstAddr, List<String> address, int retryCount) {
    this.firstAddr = firstAddr;
    this.address = address;
    this.retryCount = retryCount;
  }


  @Override
  public Response intercept(Chain chain) throws IOException {
    // Each retry targets root (index + 1) % size: with three roots and a retryCount of 3, the
    // retries go to roots 1, 2 and then 0.
    int index = 0;
    Request request = chain.request();
    Response response = doRequest(chain, request);
    // old is used only for logging: each new URL is rebuilt from the part after "api/", not from
    // the previous root.
    String old = request.url().toString();
    // The loop stops when a response arrives, retryCount retries have been made, or errorUrls
    // reaches the size of address. With an empty address list, no retry is made.
    while (response == null && errorUrls.size() != address.size() && index < retryCount) {
      for (String errorUrl : errorUrls) {
        address.get((index + 1) % address.size()).contains(errorUrl);
      }

      String urlNow = switchServer(old, (index + 1) % address.size());

      Log.e("TAG", "intercept: "+ urlNow);
      Request newRequest = request.newBuilder().url(urlNow).build();
      LOG.warn("Http Request is failed , Request index - {} , Old url - {} , New url = {}", index, old, urlNow);
      response = doRequest(chain, newRequest);
      index++;
      old = urlNow;
    }
    // When no attempt answers, the failure reaches the caller as an exception with no message.
    if (response == null) {
      throw new IOException();
    }
    return response;
  }


  /**
   * 请求网络
   *
   * @param chain    okhttp核心拦截器
   * @param request  包含已处理好的服务器地址和请求参数
   */
  private Response doRequest(Interceptor.Chain chain, Request request) {
    Response response = null;
    // Any exception, not only IOException, ends up as a null return, and intercept treats null as
    // a signal to retry.
    try {
      response = chain.proceed(request);
    } catch (Exception e) {
      // The message is saved only if the stored error list does not hold it already, so repeats of
      // one failure are stored once.
      ArrayList<String> error = SpUtil.getError();
      String error1 = "       Message: " + e.getMessage() + " -" + e.toString() + "       ";
      if (!error.contains(error1)) {
        error.add(error1);
        SpUtil.setError(JsonUtils.listToJson(error));
      }
      Log.e("TAG", "失败url: " + JsonUtils.objectToJson(request.url()));
      if (e instanceof SocketTimeoutException) {
        //请求超时
        Log.e("OKHttpManager", "addInterceptor =====================超时地址: " + JsonUtils.objectToJson(e));
      } else if (e instanceof SocketException) {
        //重置
        Log.e("OKHttpManager", "addInterceptor =====================重置地址: " + JsonUtils.objectToJson(e));

      } else if (e instanceof UnknownHostException) {
        //未知主机
        Log.e("OKHttpManager", "addInterceptor =====================未知地址: " + JsonUtils.objectToJson(e));
      }


    }



    return response;
  }




  /**
   * 切换服务器根路径策略，目前采用单纯的循环切换的策略
   *
   * @param uri 带有根路径的完整的服务器链接
   *
   * @return 返回拼接好的服务器链接
   */
  private String switchServer(String uri) {
    // Swaps between firstAddr and the other roots: a URL on firstAddr moves to the first root that
    // differs from it, and a URL on any other root moves back to firstAddr.
    if (uri.contains(firstAddr)) {
      for (String url : address) {
        if (!firstAddr.equals(url)) {
          uri = uri.replace(firstAddr, url);
          return uri;
        }
      }
    } else {
      for (String url : address) {
        if (uri.contains(url)) {
          uri = uri.replace(url, firstAddr);
          break;
        }
      }
    }
    return uri;
  }




  /**
   * 按下标切换服务器根路径，把"api/"之后的部分拼接到新的根路径上
   *
   * @param uri 带有根路径的完整的服务器链接
   * @param index 新根路径在address中的下标
   *
   * @return 返回拼接好的服务器链接
   */
  private String switchServer(String uri,int index) {
    Log.e("OKHttpManager", "addInterceptor  old地址: " + uri);
    // If index is out of range or the URL has no "api/", the URL comes back unchanged and the
    // retry hits the same address.
    if (index < address.size()) {
      // The split has a limit of 2, so only the first "api/" counts: "H/api/user/api/x" keeps
      // "user/api/x", which is then appended to address[index].
      String[] split = uri.split("api/", 2);
      if (split.length > 1) {
        uri = address.get(index) + split[1];
      }
    }
    Log.e("OKHttpManager", "addInterceptor 修改后的地址: " + uri);
    return uri;




  }

}
