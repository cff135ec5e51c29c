package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.net.RequestHelper;
import com.base.lib.helper.data.JsonParser;
import com.base.lib.helper.data.RequestBuilder;
import com.base.lib.helper.notice.NoticeHelper;
import com.base.lib.widget.LetterSideBar;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ChoseCityAdapter;
import com.ixvebex.agent.bean.CityInfo;

import java.util.List;

public class ChoseCityActivity extends FCBBaseActivity implements AdapterView.OnItemClickListener {
	LetterSideBar lsb;
	TextView txtLetter;
	ListView lvCities;
	private List<CityInfo> cityList = null;
	private ChoseCityAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chose_city);
		setTitleText("");
		lsb = (LetterSideBar) findViewById(R.id.lsb);
		txtLetter = (TextView) findViewById(R.id.txt_letter);
		lvCities = (ListView) findViewById(R.id.lv_cities);
		lsb.setTextView(txtLetter);
		lsb.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// the city list has not been loaded yet
				if (adapter == null) {
					return;
				}
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lvCities.setSelection(position);
				}

			}

		});
		lvCities.setOnItemClickListener(this);
		getData();
	}

	private void getData() {
		NoticeHelper.getInstance().attach(this);
		RequestHelper.request(this, RequestBuilder.getInstance()
				.url("appReg/getCityList.do"), new RequestCallback() {

			@Override
			public void onSuccess(Context context, String value) {
				BaseParser parse = JsonParser.parse(value);
				if (parse.getRet() == 1) {
					cityList = JsonParser.parseList(parse.getData(), CityInfo.class);
					adapter = new ChoseCityAdapter(ChoseCityActivity.this, cityList);
					lvCities.setAdapter(adapter);
				} else {
					NoticeHelper.showMessage(ChoseCityActivity.this, parse.getMsg());
				}
			}

			@Override
			public void onFailure(Context context, Throwable t) {
				NoticeHelper.showMessage(context, "");
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("cityInfo", cityList.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}

}
