/*
 * Runs purchase-related network calls in viewModelScope coroutines and reports each outcome
 * through LiveData fields that a screen observes. Every call gets an AppApiService from
 * HttpClientManager and posts true to loading first, then posts a result or a failure signal. User
 * info fetched from the server is stored through DataTools before success is signalled. Order
 * responses arrive as a generic map and are converted into a typed Alipay or WeChat order,
 * depending on the pay type.
 */
package next.smart.aijump.feature.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

import kotlinx.coroutines.launch

import next.smart.aijump.base.AbstractViewModel
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.bean.ApiRespAliPayOrder
import next.smart.aijump.http.bean.ApiRespWechatOrder
import next.smart.aijump.http.bean.OrderParam
import next.smart.aijump.http.bean.PurchaseItem
import next.smart.aijump.http.bean.PurchaseItemParam
import next.smart.aijump.http.bean.PurchaseItems
import next.smart.aijump.http.bean.PurchaseRecord
import next.smart.aijump.http.client.HttpClientManager
import next.smart.aijump.tools.DataTools

open class PurchaseViewModel: AbstractViewModel() {

    private val tag = PurchaseViewModel::class.java.simpleName

    // 数据相关
    val purchaseItems = MutableLiveData<PurchaseItems?>()
    val subscriptionState = MutableLiveData<Boolean>()

    // 订单相关
    val wechatOrder = MutableLiveData<ApiRespWechatOrder>()
    val aliPayOrder = MutableLiveData<ApiRespAliPayOrder>()
    /**
     * Set to true on every makeOrder failure path: a thrown request, a response that is not a map,
     * or a conversion error.
     */
    val orderFailure = MutableLiveData<Boolean>()

    // 加载相关
    val loading = MutableLiveData<Boolean>()

    val vipState = MutableLiveData<Boolean>()
    val restoreResult = MutableLiveData<Boolean>()
    /**
     * getFreeTrial posts an empty string on success and the exception message on failure; that
     * message may be null.
     */
    val message = MutableLiveData<String?>()
    val userRefreshed = MutableLiveData<Boolean>()

    /** 开始免费体验 */
    fun getFreeTrial() {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                HttpClientManager.createService(AppApiService::class.java).tryGetFreeTrial()
                val user = HttpClientManager.createService(AppApiService::class.java).userInfo()
                DataTools.saveUserInfo(user)
                // An empty string marks success, so observers must tell it apart from a failure
                // message.
                message.postValue("")
            } catch (e: Exception) {
                // Only the failure path resets loading here; on success it stays true.
                loading.postValue(false)
                message.postValue(e.message)
            }
        }
    }

    /** 拉取 获取最新的付费商品列表 */
    fun getPurchaseItems(type: Int, refresh: Boolean = true) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                val parms = PurchaseItemParam(type)
                val items = HttpClientManager.createService(AppApiService::class.java).getPurchaseItems(parms)
                val rawData = items.copy(paymentList = items.paymentList, rechargeItem = items.rechargeItem)
                purchaseItems.postValue(rawData)
            } catch (e: Exception) {
                // Null tells observers the fetch failed.
                purchaseItems.postValue(null)
            }
        }
    }

    /** 发起订单 */
    fun makeOrder(purchaseItem: PurchaseItem, payType: Int) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                val response = HttpClientManager.createService(AppApiService::class.java)
                    .makeOrder(OrderParam(purchaseItem.id, payType))
                // Gson turns an untyped JSON object into a LinkedTreeMap, so the map is written
                // back to JSON and parsed again as the concrete order class.
                if (response is LinkedTreeMap<*, *>) {
                    try {
                        val gson = Gson()
                        val json = gson.toJson(response)
                        // A payType of 1 selects the Alipay shape; any other value, for example 2,
                        // is parsed as a WeChat order.
                        if (payType == 1) {
                            val aliPayOrderJson = gson.fromJson(json, ApiRespAliPayOrder::class.java)
                            aliPayOrder.postValue(aliPayOrderJson)
                        } else {
                            val wechatOrderJson = gson.fromJson(json, ApiRespWechatOrder::class.java)
                            wechatOrder.postValue(wechatOrderJson)
                        }
                    } catch (e: Exception) {
                        orderFailure.postValue(true)
                    }
                } else {
                    orderFailure.postValue(true)
                }
            } catch (e: Exception) {
                orderFailure.postValue(true)
            }
        }
    }

    /** 刷新用户信息 */
    fun refreshUserInfo() {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                val user = HttpClientManager.createService(AppApiService::class.java).userInfo()
                DataTools.saveUserInfo(user)
                // Posted only after the user is saved, so observers can read the stored data at
                // once.
                userRefreshed.postValue(true)
            } catch (e: Exception) {
                userRefreshed.postValue(false)
            }
        }
    }

    /** 恢复购买记录 */
    fun tryRestorePurchase(purchase: PurchaseRecord) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                HttpClientManager.createService(AppApiService::class.java)
                    .restoreGPurchase(purchase)
                // Success means only that restoreGPurchase returned without throwing; its response
                // is not inspected.
                restoreResult.postValue(true)
            } catch (e: Exception) {
                // As in getFreeTrial, loading is reset only when the call fails.
                loading.postValue(false)
                restoreResult.postValue(false)
            }
        }
    }

}
