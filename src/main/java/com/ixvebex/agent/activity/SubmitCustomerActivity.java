/*
 * Lets an agent register a customer (name, mobile number) against a project chosen from a
 * city-then-project picker. onCreate prefills the form from optional intent extras, then fetches
 * the projects the user may register to and loads their city and project names into the two picker
 * columns. A picker choice sets projectId and cityId, which the submit action posts along with the
 * validated name and phone. A contacts button asks for the read-contacts permission, launches the
 * system contact picker, and onActivityResult hands the result to fillContactInfo to fill the two
 * fields.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ProjectInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class SubmitCustomerActivity extends FCBBaseActivity implements
        OptionsPickerView.OnOptionsSelectListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private Button projectButton;

    /**
     * Read from locally stored user data in onCreate and sent with both requests.
     */
    private int userId = 0;
    /**
     * Starts as the stored city, replaced by the chosen project's city in onOptionsSelect; also
     * used to preselect the picker's first column.
     */
    private int cityId = 0;
    /**
     * Empty means no project chosen, which blocks submission; otherwise the decimal project id,
     * e.g. "57".
     */
    private String projectId = "";

    private OptionsPickerView pickerView;
    private ArrayList<ProjectInfo> projectList = null;
    private ArrayList<ArrayList<ProjectInfo.NewHouse>> floorList = null;
    /**
     * Parallel to projectList and the first picker column: index i holds the city of projectList
     * entry i.
     */
    private List<Integer> cityIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_customer);
        setTitleText("客户报备");

        nameEdit = (EditText) findViewById(R.id.edt_khxm);
        phoneEdit = (EditText) findViewById(R.id.edt_sjhm);
        projectButton = (Button) findViewById(R.id.btn_bbxm);

        pickerView = new OptionsPickerView<>(this);
        pickerView.setOnoptionsSelectListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A projectId of 0 or an absent key both leave projectId empty so the user must still
            // pick a project.
            if (bundle.getInt("projectId", 0) == 0) {
                projectId = "";
            } else {
                projectId = "" + bundle.getInt("projectId", 0);
            }
            // Shows the passed project name, or a placeholder prompt when none was passed.
            projectButton.setText(TextUtils.isEmpty(bundle.getString("floor", "")) ? "请选择" : bundle.getString("floor", ""));
            nameEdit.setText(bundle.getString("name", ""));
            phoneEdit.setText(bundle.getString("mobile", ""));
        }
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(this, "userId");
        cityId = localData.getInt(this, "city");
        cityIdList = new ArrayList<>();

        // The project list request runs once per screen; until it succeeds the picker has no
        // options.
        LoadingDialogHelper.getInstance().show(this);
        ApiRequests.postParam(
                this,
                ParamUtils.getInstance()
                        .setURL("fcb/customer/customerSignFloorList.do")
                        .setParam("userId", userId).setParam("city", cityId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser parser = JsonUtils.getBaseParser(result);
                        if (parser.getRet() == 1) {
                            projectList = (ArrayList<ProjectInfo>) JsonUtils
                                    .getList(
                                            JsonUtils
                                                    .getString(
                                                            parser.getData(),
                                                            "customerSignFloorList"),
                                            ProjectInfo.class);
                            ArrayList<String> cityNameList = new ArrayList<>();
                            // One picker row per ProjectInfo entry, so a city appearing in two
                            // entries would show twice.
                            for (ProjectInfo projectInfo : projectList) {
                                cityNameList.add(projectInfo.getCityName());
                                cityIdList.add(projectInfo.getCity());
                            }
                            // Second picker column: project names grouped by city
                            floorList = new ArrayList<>();
                            ArrayList<ArrayList<String>> floorNameList = new ArrayList<>();
                            for (int i = 0; i < projectList.size(); i++) {
                                floorList.add(projectList.get(i).getFloorList());
                                ArrayList<String> floorNames = new ArrayList<>();
                                for (ProjectInfo.NewHouse newHouse : projectList
                                        .get(i).getFloorList()) {
                                    floorNames.add(newHouse.getFloor());
                                }
                                floorNameList.add(floorNames);
                            }
                            pickerView.setPicker(cityNameList, floorNameList, true);
                            pickerView.setCyclic(false);
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }

    /**
     * option1 indexes projectList (city column), option2 the project within that city's floor
     * list; option3 is ignored because only two columns are set.
     */
    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        ProjectInfo projectInfo = projectList.get(option1);
        projectId = ""
                + projectInfo.getFloorList().get(option2).getProjectId();
        projectButton.setText(projectInfo.getCityName() + " - "
                + projectInfo.getFloorList().get(option2).getFloor());
        // Submitting then posts the chosen project's city rather than the user's stored city.
        cityId = projectInfo.getCity();
    }

    @Override
    public void onViewClick(View v) {
        // Base handling runs first; only the three ids below are handled here.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_addressBook:
                // The contact picker launches only once READ_CONTACTS is granted; a denial just
                // shows a toast.
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.READ_CONTACTS")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(
                                    List<String> strings) {
                                Intent intent = new Intent(
                                        Intent.ACTION_PICK);
                                intent.setType("vnd.android.cursor.dir/contact");
                                // Request code 1 is the value onActivityResult checks for.
                                startActivityForResult(intent, 1);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(
                                    List<String> strings) {
                                ToastUtils.showShort("请允许通讯录读取权限");
                            }
                        }).start();
                break;
            case R.id.btn_bbxm:
                pickerView.show();
                // Opens the first column at the current city: with cityIdList [10, 20] and cityId
                // 20 the index is 1; a city not in the list leaves the default selection.
                int index = cityIdList.indexOf(cityId);
                if (index >= 0) {
                    pickerView.setSelectOptions(index);
                }
                break;
            case R.id.btn_submit:
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty name, empty phone,
                // phone format, then missing project.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入客户姓名！");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码！");
                } else if (!ValidateUtils.isMobile(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else if (TextUtils.isEmpty(projectId)) {
                    ToastUtils.showShort("请选择报备项目！");
                } else {
                    LoadingDialogHelper.getInstance().show(this);
                    ApiRequests.postParam(
                            this,
                            ParamUtils.getInstance()
                                    .setURL("fcb/customer/saveCustomerSign.do")
                                    .setParam("userId", userId)
                                    .setParam("city", cityId)
                                    .setParam("projectIds", projectId)
                                    .setParam("name", name)
                                    .setParam("mobile", phone),
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(Context context, String result) {
                                    BaseParser parser = JsonUtils
                                            .getBaseParser(result);
                                    if (parser.getRet() == 1) {
                                        ToastUtils.showShort("报备成功！");
                                        // The screen closes only on a successful registration; a
                                        // server error keeps the form for another try.
                                        finish();
                                    } else {
                                        ToastUtils.showShort(parser.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Context context, Throwable t) {
                                    ToastUtils.showShort("服务器连接失败，请重试！");
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 1, whatever its result code, is passed on to fill the name
        // and phone fields.
        if(requestCode == 1){
            fillContactInfo(data, nameEdit, phoneEdit);
        }
    }
}
