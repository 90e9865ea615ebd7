/*
 * Implements OperateModel by turning each call into a request sent through the shared NetWorkUtil
 * instance. The real-time charge call sends its two ints as string query parameters on a GET. The
 * other four put their three strings into a map, serialize it with JSONObject and POST the JSON
 * text as a text/plain body to their own Constant endpoint. No state is kept between calls, and
 * the caller's callback is passed straight through.
 */
package com.obritix.linkent.operate.model;

import com.obritix.linkent.bean.PageListBean;
import com.obritix.linkent.bean.RealTimeChargeBean;
import com.obritix.linkent.bean.RecentIncomeBean;
import com.obritix.linkent.bean.VehicleFlowBean;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OperateModelImpl implements OperateModel {

    @Override
    public void dogetRealTimecharge(int preId, int pageNo, NetCallBack<RealTimeChargeBean> netCallBack) {
        // The ints are converted with String.valueOf so both map values are Strings; for example,
        // preId 12 and pageNo 0 become "12" and "0".
        Map<String,Object> parms = new HashMap<>();
        parms.put("preId",String.valueOf(preId));
        parms.put("pageNo",String.valueOf(pageNo));
        NetWorkUtil.getInstance().get(Constant.CHARGE_DETAIL,parms,netCallBack);
    }

    @Override
    public void dogetRecentIncome(String pageNo, String preId, String type, NetCallBack<RecentIncomeBean> netCallBack) {
        Map<String,Object> parms = new HashMap<>();
        parms.put("pageNo",pageNo);
        parms.put("preId",preId);
        parms.put("type",type);
        JSONObject jsonObject = new JSONObject(parms);
        String strparms = jsonObject.toString();
        // The JSON text is labeled text/plain rather than application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), strparms);
        NetWorkUtil.getInstance().post(Constant.PROCEEDS,requestBody,netCallBack);
    }

    @Override
    public void dogetRecentVehicleFlow(String pageNo, String preId, String type, NetCallBack<VehicleFlowBean> netCallBack) {
        Map<String,Object> parms = new HashMap<>();
        parms.put("pageNo",pageNo);
        parms.put("preId",preId);
        parms.put("type",type);
        JSONObject jsonObject = new JSONObject(parms);
        String strparms = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), strparms);
        NetWorkUtil.getInstance().post(Constant.TRAFFIC_FLOW,requestBody,netCallBack);
    }

    @Override
    public void togetIncomeList(String now,String preId, String type,NetCallBack<PageListBean> netCallBack){
        // Same body shape as the recent-income call, but keyed by "now" instead of "pageNo" and
        // posted to the income list endpoint.
        Map<String,Object> parms = new HashMap<>();
        parms.put("now",now);
        parms.put("preId",preId);
        parms.put("type",type);
        JSONObject jsonObject = new JSONObject(parms);
        String strparms = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), strparms);
        NetWorkUtil.getInstance().post(Constant.INCOME_LIST,requestBody,netCallBack);
    }
    @Override
    public void togetVehicleFlowList(String now,String preId, String type,NetCallBack<PageListBean> netCallBack){
        // Identical to the income list request except for the target endpoint, so both list
        // requests send the same three keys.
        Map<String,Object> parms = new HashMap<>();
        parms.put("now",now);
        parms.put("preId",preId);
        parms.put("type",type);
        JSONObject jsonObject = new JSONObject(parms);
        String strparms = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), strparms);
        NetWorkUtil.getInstance().post(Constant.TRAFFIC_FLOW_LIST,requestBody,netCallBack);
    }

}
