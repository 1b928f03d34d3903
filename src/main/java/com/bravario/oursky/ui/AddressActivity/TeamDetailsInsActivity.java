/*
 * Shows one team's managers and members and lets the user add people, delete them and rename the
 * team. onCreate binds views, styles the header by the skin setting and reads the team from the
 * launching intent, then getMemberList fetches both lists by the team id and hands them to two
 * adapters. Long-pressing a row opens a confirmation dialog whose confirm button calls
 * deleteMember, which removes the row locally once the server reports success. The toolbar popup
 * starts add-member and add-manager screens, and an OK result from either triggers a fresh fetch.
 * Renaming posts the new name and, on success, updates the header and sets RESULT_OK for the
 * caller.
 */
package com.bravario.oursky.ui.AddressActivity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.AddressDepartmentAdapter;
import com.bravario.oursky.adapter.MemberListAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetChildDepartmentListResponse;
import com.bravario.oursky.bean.GetDepartmentAndTeamListResponse;
import com.bravario.oursky.bean.GetMemberListResponse;
import com.bravario.oursky.bean.ResponseMessageData;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.view.PopupMiMessgeMenu;
import com.bravario.oursky.view.TeamAddPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class TeamDetailsInsActivity extends BaseActivity {

    AddressDepartmentAdapter departmentAdpter;

    MemberListAdapter managersAdapter;

    MemberListAdapter membersAdapter;

    @BindView(R.id.rv_team_leader)
    RecyclerView rvTeamLeader;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.vw_one)
    View vwOne;
    @BindView(R.id.vw_two)
    View vwTwo;
    /**
     * Rename dialog builder, created on the first rename and reused on later ones.
     */
    private AlertDialog.Builder builder;
    /**
     * Team shown by this screen, read from the "teamBean" intent extra; its id keys every fetch,
     * delete and rename request.
     */
    GetDepartmentAndTeamListResponse.DataBean.TeamBean teamBean;
    List<GetDepartmentAndTeamListResponse.DataBean.TeamBean> teamBeanList;
    GetChildDepartmentListResponse departmentListResponse;
    /**
     * Latest lists returned by getMemberList, handed to the two adapters.
     */
    List<GetMemberListResponse.DataBean.MembersBean> managesBeanList;
    List<GetMemberListResponse.DataBean.MembersBean> membersBeanList;
    GetMemberListResponse.DataBean.MembersBean MembersBean;
    /**
     * Read from the "companyId" extra, 0 when absent.
     */
    int companyId;
    /**
     * Delete confirmation builder, created on the first long-press and reused afterwards.
     */
    private AlertDialog.Builder mAlertDialog;
    /**
     * Trimmed name from the rename dialog, kept in a field so the rename callback can show it once
     * the server accepts it.
     */
    private String newName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);
        ButterKnife.bind(this);
        // init must run before getMemberList, since the fetch reads teamBean and fills the
        // adapters that init creates.
        init();
        getMemberList();
    }

    private void init() {

        imgRightTopBar.setImageResource(R.mipmap.ic_add);
        imgRightTopBar.setVisibility(View.VISIBLE);
        // Skin value 10 gets a white background with black text; any other value uses that skin's
        // background resource, turns the texts and tvName white, and hides vwOne and vwTwo.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tvOne.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvTwo.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvThree.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvOne.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTwo.setTextColor(getResources().getColor(R.color.colorWhite));
            tvThree.setTextColor(getResources().getColor(R.color.colorWhite));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
            vwOne.setVisibility(View.GONE);
            vwTwo.setVisibility(View.GONE);
        }

        companyId = getIntent().getIntExtra("companyId", 0);
        // The caller must pass a serializable team under "teamBean"; without it the getName call
        // below throws a NullPointerException.
        teamBean = (GetDepartmentAndTeamListResponse.DataBean.TeamBean) getIntent().getSerializableExtra("teamBean");
        tvTitle.setText(teamBean.getName());
        tvName.setText(teamBean.getName());
        managersAdapter = new MemberListAdapter(R.layout.item_address_manages);
        managersAdapter.isFirstOnly(false);
        rvTeamLeader.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Managers are laid out in one horizontal row, while members below use a vertical list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTeamLeader.setLayoutManager(manager);
        rvTeamLeader.setAdapter(managersAdapter);

        membersAdapter = new MemberListAdapter(R.layout.item_address_member);
        membersAdapter.isFirstOnly(false);
        rvMember.setItemAnimator(new DefaultItemAnimator());
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(membersAdapter);

        managersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        membersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Long-press passes type 2 for the managers list (3 for members below) with the row's
        // position, id and name; returning true marks the long press as handled.
        managersAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                showlog(2, position, managersAdapter.getData().get(position).getId(), managersAdapter.getData().get(position).getName());
                return true;
            }
        });
        membersAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                showlog(3, position, membersAdapter.getData().get(position).getId(), membersAdapter.getData().get(position).getName());
                return true;
            }
        });
    }

    /**
     * Fetches the team's managers and members in one GET keyed by organId, the team id as a string
     * (id 7 becomes "7"). A response with null data leaves both lists as they were; otherwise each
     * adapter's data is replaced in full, so a refetch after adding someone shows the new list
     * rather than appending to the old one.
     */
    private void getMemberList() {
        HashMap params = new HashMap<>();
        params.put("organId", teamBean.getId() + "");
        OkUtil.getRequets(Api.GetMemberListForCompany, this, params, new JsonCallback<GetMemberListResponse>() {
            @Override
            public void onSuccess(Response<GetMemberListResponse> response) {
                if (response.body().getData() == null) {
                    return;
                }
                managesBeanList = response.body().getData().getManagers();
                membersBeanList = response.body().getData().getMembers();
                managersAdapter.setNewData(managesBeanList);
                membersAdapter.setNewData(membersBeanList);
            }
        });

    }

    /**
     * Handles the three views ButterKnife wires to this method: back closes the screen, the add
     * icon opens the popup, and the rename button opens the name dialog.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.img_right_top_bar, R.id.btn_rename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.img_right_top_bar:
                showPopMenu();
                break;
            case R.id.btn_rename:
                editTextDialog();
                break;
        }
    }

    /**
     * The popup's first item opens the add-member screen and the second the add-manager screen,
     * each given the team id as "organId" and its own request code so the result comes back to
     * onActivityResult.
     */
    private void showPopMenu() {
        TeamAddPopup popup = new TeamAddPopup(this);
        popup.showLocation(R.id.toolbar);
        popup.setOnItemClickListener(new TeamAddPopup.OnItemClickListener() {
            @Override
            public void onClick(PopupMiMessgeMenu.MENUITEM item, View view) {
                switch (view.getId()) {
                    case R.id.ly_item1:
                        Intent intent = new Intent(TeamDetailsInsActivity.this, AddMemberIdActivity.class);
                        intent.putExtra("organId", teamBean.getId());
                        startActivityForResult(intent, 1001);
                        break;
                    case R.id.ly_item2:
                        Intent addmanage = new Intent(TeamDetailsInsActivity.this, AddManageIdActivity.class);
                        addmanage.putExtra("organId", teamBean.getId());
                        startActivityForResult(addmanage, 1002);
                        break;
                }
            }
        });
    }

    /**
     * Any OK result refetches both lists; the request code is not checked, so both add screens
     * share this path, and a cancelled screen leaves the lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getMemberList();
        }
    }

    /**
     * Builds the delete confirmation with the person's name as message; it cannot be cancelled by
     * back or an outside tap, so only the two buttons close it. The reused builder has its title,
     * message and listeners overwritten on each call. type and postion are carried to deleteMember
     * so it knows which list to shrink.
     */
    private void showlog(final int type, final int postion, final int id, String name) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this);
        }
        mAlertDialog.setTitle("删除")
                .setMessage(name)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMember(type, postion, id);
                    }
                })
                .create();
        mAlertDialog.show();
    }

    private void deleteMember(final int type, final int postion, int id) {
        // Both ids go in the query string, e.g. team 7 and member 42 give Api.DeleteMember +
        // "?organId=7&memberId=42".
        String url = Api.DeleteMember + "?" + "organId" + "=" + teamBean.getId() + "&" + "memberId" + "=" + id;
        OkUtil.postRequest(url, this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                showLoading("正在删除");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Flag 1 means success: the row at the long-pressed position is removed from the
                // managers list for type 2 or the members list for type 3, without a refetch; any
                // other type changes nothing.
                if (response.body().getFlag() == 1) {
                    if (type == 2) {
                        managersAdapter.remove(postion);
                    } else if (type == 3) {
                        membersAdapter.remove(postion);
                    }
                } else {
                    showToast("删除失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * setView with spacing is a restricted support-library method, hence the lint suppression;
     * View.setBackground needs API 16.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog() {
        if (builder == null) builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("重命名");
        // A new EditText on each call, prefilled with the current name, is set on the reused
        // builder with 50 spacing left and right and 20 top and bottom.
        final EditText editText = new EditText(this);
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        builder.setView(editText, 50, 20, 50, 20);
        editText.setText(tvName.getText());
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                newName = editText.getText().toString().trim();
                // A blank or whitespace-only name only shows a toast; the dialog still closes and
                // no request is sent.
                if (TextUtils.isEmpty(newName)) {
                    Toast.makeText(TeamDetailsInsActivity.this, "命名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name goes into the query string, so characters like '&' must be escaped
                String encodedName;
                try {
                    // For example "R&D Team" becomes "R%26D+Team"; if UTF-8 were unsupported the
                    // raw name would be sent instead.
                    encodedName = URLEncoder.encode(newName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    encodedName = newName;
                }
                // The team id is a path segment and the name a query parameter, e.g. id 7 gives
                // Api.EditDepartOrTeamName + "/7?newName=R%26D+Team".
                String url = Api.EditDepartOrTeamName + "/" + teamBean.getId() + "?newName=" + encodedName;
                renameDepartOrTeam(url);
            }
        });
        builder.show();
    }

    /**
     * On flag 1 the name view and title switch to newName and RESULT_OK is set so the screen that
     * started this one can tell the name changed; any other flag only shows a failure toast. The
     * loading indicator opened in onStart is closed in onFinish.
     */
    private void renameDepartOrTeam(String url) {
        OkUtil.postRequest(url, this, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                if (response.body().getFlag() == 1) {
                    tvName.setText(newName);
                    tvTitle.setText(newName);
                    setResult(RESULT_OK);
                    showToast("重命名成功");
                } else {
                    showToast("重命名失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
