/*
 * Shows a bottom dialog that lists the coupons the server returns for the cart items given to
 * newInstance, and reports the tapped coupon to a DialogCallListener. onCreateView reads the cart
 * from the arguments and starts the coupon request. onResume finds the list views and builds the
 * adapter over dataList. The request's success handler refills that same dataList and switches
 * between the list and an empty layout, using views and the adapter assigned in onResume, so it
 * relies on onResume having run before the response arrives. Tapping the cancel text or the outer
 * layout dismisses without a callback.
 */
package com.dradenor.app.fragments.dialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dradenor.app.R;
import com.dradenor.app.adapter.CouponDialogAdapter;
import com.dradenor.app.bean.BuyCarBean;
import com.dradenor.app.bean.CouponBean;
import com.dradenor.app.common.T;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogListFragment extends DialogFragment {

	private View view = null;
	private int dialogHeight;
	private RecyclerView rvList;
	private LinearLayout layoutEmpty;
	private CouponDialogAdapter couponAdapter;
	/**
	 * The one list instance that the adapter shows and that the item click indexes; the request
	 * refills it in place.
	 */
	private List<CouponBean> dataList = new ArrayList<>();
	public DialogCallListener dialogCallListener;
	/**
	 * Replaced by the argument list in onCreateView; with no arguments it stays empty, and the
	 * request then sends an empty goodslist.
	 */
	private List<BuyCarBean> buyCarBeans = new ArrayList<>();
	public DialogListFragment() {}

	public static DialogListFragment newInstance(List<BuyCarBean> buyCarBeans) {
		Bundle bundle = new Bundle();
		// The cast needs a list class that implements Serializable, such as ArrayList; any other
		// list fails here with ClassCastException.
		bundle.putSerializable("buyCarBeans",(Serializable)buyCarBeans);
		DialogListFragment fragment = new DialogListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar and the MyDialog style must be set in onCreate, before the dialog itself
		// is created.
		setStyle(STYLE_NO_TITLE,R.style.MyDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.list_bottom_dialog,container,false);
		// Assumes the fragment is shown as a dialog; getDialog() is null when it is added as an
		// ordinary fragment.
		Dialog dialog = getDialog();
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		LinearLayout layoutContent = view.findViewById(R.id.layout_list_content);
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
		// Any positive value set through customHeight gives the content a fixed 590 pixels
		// (customHeight(800) and customHeight(1) both give 590), while the default zero lets it
		// wrap its content.
		if(dialogHeight > 0){
			contentParams.height = 590;
		}else{
			contentParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		// 重新设置高度
		layoutContent.setLayoutParams(contentParams);
		if (getArguments()!=null){
			buyCarBeans= (List<BuyCarBean>) getArguments().getSerializable("buyCarBeans");
		}
		getCouponList();
		// Bottom gravity, full width and wrap height take effect only once the changed params are
		// written back here.
		window.setAttributes(params);
		return view;
	}

	/**
	 * Has an effect only if called before onCreateView, the one place dialogHeight is read.
	 */
	public void customHeight(int height) {
		dialogHeight = height;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 处理点击事件
		RelativeLayout layoutFragment = view.findViewById(R.id.layout_dialog_fragment);
		layoutEmpty=view.findViewById(R.id.layout_empty);
		rvList=view.findViewById(R.id.rv_list);
		TextView tvCancel = view.findViewById(R.id.tv_dialog_cancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// Made again on each resume, over the coupons already loaded.
		couponAdapter=new CouponDialogAdapter(R.layout.coupon_dialog_list_item,dataList);

		rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvList.setAdapter(couponAdapter);

		layoutFragment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// With no listener set, a tap neither reports a coupon nor dismisses the dialog.
				if(dialogCallListener!=null){
					// position indexes dataList directly, which matches the row because the
					// adapter displays that same list.
					dialogCallListener.onDialogCallComplete(position,dataList.get(position).id,dataList.get(position).name,dataList.get(position).condition,dataList.get(position).money);
					dismiss();
				}

			}
		});
	}

	/**
	 * 回调
	 */
	public void setDialogCallListener(DialogCallListener listener){
		this.dialogCallListener = listener;
	}

	public interface DialogCallListener {
		void onDialogCallComplete(int position, String id, String name, String condition, String money);
	}


	/**
	 * 获取优惠券列表
	 */
	private void getCouponList(){
		RequestParams requestParams=new RequestParams();
		requestParams.put("type","1");
		// For two cart items the array becomes [{"goods_id":…,"goods_num":…},{…}], sent as one
		// string under goodslist; an empty cart sends "[]".
		JSONArray jsonArray = new JSONArray();
		for(int i=0;i<buyCarBeans.size();i++){
			JSONObject jsonObject= new JSONObject();
			try {
				jsonObject.put("goods_id",buyCarBeans.get(i).getGoods_id());
				jsonObject.put("goods_num",buyCarBeans.get(i).getNum());
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
                e.printStackTrace();
			}
		}

		requestParams.put("goodslist",jsonArray.toString());
		HttpUtils.post("https://api.shop.example/app.php?c=Order&a=getCouponList",requestParams,new TextHttpResponseHandler() {

			// On a failure the list keeps its previous state, and the user is told.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				T.showShort(getActivity(),ThridConstants.NET_ERROR_MSG);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject jsonObject=new JSONObject(responseString);
					// optInt gives 0 when "code" is absent, so a body without a code is treated as
					// success.
					if (jsonObject.optInt("code")==0){
						List<CouponBean> list=CouponBean.parseList(jsonObject.optString("data"));
						// Clearing and refilling keeps the same instance that the adapter and the
						// item click already hold.
						dataList.clear();
						dataList.addAll(list);
						if (dataList.size()>0){
							rvList.setVisibility(View.VISIBLE);
							layoutEmpty.setVisibility(View.GONE);
						}else {
							rvList.setVisibility(View.GONE);
							layoutEmpty.setVisibility(View.VISIBLE);
						}
						couponAdapter.setNewData(dataList);
					}else {
						// Any nonzero code shows the server's msg and leaves the list and its
						// visibility unchanged.
						T.showShort(getActivity(),jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
}
