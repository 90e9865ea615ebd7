/*
 * Implements those operations on top of the NetWorkUtil singleton. Each call turns its arguments
 * into either a JSON text body for a POST or a query map for a GET. Results and errors go straight
 * to the caller's NetCallBack, and nothing is kept between calls.
 */
package com.obritix.linkent.administration.model;

import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AdministractionModelImpl implements AdministractionModel {

    @Override
    public void dogetLockState(int preId,String stallName, int type, NetCallBack<LockStateBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // Numbers are sent as strings, so the JSON carries "preId":"5" rather than 5.
        params.put("preId", preId + "");
        params.put("type", type + "");
        // A null stallName leaves the key out entirely, so the server sees only preId and type.
        if (null != stallName) {
            params.put("stallName", stallName);
        }
        JSONObject jsonObject = new JSONObject(params);
        String s = jsonObject.toString();
        // The JSON text is sent with a text/plain media type, not application/json.
        RequestBody jsonobj = RequestBody.create(MediaType.parse("text/plain"), s);
        NetWorkUtil.getInstance().post(Constant.SELECT_STALLS, jsonobj, callBack);
    }

    @Override
    public void dogetParkingLotDetails(int stalId, NetCallBack<ParkingLotDetails> callBack) {
        Map<String, Object> params = new HashMap<>();
        // The key here is snake_case stall_id, unlike the camelCase keys of the POST bodies.
        params.put("stall_id", stalId + "");
        NetWorkUtil.getInstance().get(Constant.SELECT_DETAIL_STALLS, params, callBack);
    }
    @Override
    public void dogetdownlineReason(NetCallBack<DownlineReason> callBack) {
        NetWorkUtil.getInstance().get(Constant.DOWN_CAUSE, callBack);
    }

    @Override
    public void postDownLineMessage(String remark, int remarkId, String stallId, NetCallBack<OperationResult> callBack) {
        // Same body shape as dogetLockState: every value, remarkId included, goes out as a string.
        Map<String, String> params = new HashMap<>();
        params.put("remark", remark);
        params.put("remarkId", String.valueOf(remarkId));
        params.put("stallId", stallId);
        JSONObject jsonObject = new JSONObject(params);
        String s = jsonObject.toString();
        RequestBody jsonobj = RequestBody.create(MediaType.parse("text/plain"), s);
        NetWorkUtil.getInstance().post(Constant.CHANGE_DOWN, jsonobj, callBack);
    }



}
