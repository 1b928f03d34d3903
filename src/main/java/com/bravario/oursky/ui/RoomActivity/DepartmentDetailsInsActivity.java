/*
 * Shows one department's detail screen: its name, a three-column grid of child departments, a
 * horizontal row of managers and a vertical list of members. The department arrives as a
 * serialized "departBean" intent extra, and its id keys every request. onCreate binds the views
 * and runs init, which wires the adapters and listeners. It then starts two GET requests that fill
 * the lists. Long presses lead through a confirm dialog to delete calls that drop the row locally
 * on success. The add menu, child-department taps and renaming use request codes and RESULT_OK so
 * that the affected list reloads when a launched screen returns.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.bravario.oursky.ui.AddressActivity.AddDepartmentActivity;
import com.bravario.oursky.ui.AddressActivity.AddManageIdActivity;
import com.bravario.oursky.ui.AddressActivity.AddMemberIdActivity;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.view.DepartmentAddPopup;
import com.bravario.oursky.view.PopupMiMessgeMenu;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the department being shown and the last loaded data for it. init must have set departBean
 * before any request method runs, because every URL or parameter reads its id.
 */
public class DepartmentDetailsInsActivity extends BaseActivity
{

    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.rv_department)
    RecyclerView rvDepartment;
    @BindView(R.id.rv_team_leader)
    RecyclerView rvTeamLeader;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_rename)
    ImageButton btnRename;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.vw_one)
    View vwOne;
    @BindView(R.id.vw_two)
    View vwTwo;

    /**
     * Feeds the child-department grid, and its data is replaced wholesale by
     * getChildDepartmentList.
     */
    AddressDepartmentAdapter departmentAdpter;
    /**
     * Two instances of the same adapter class, each with its own item layout: managers in the
     * horizontal row and members in the vertical list, both filled from one member-list response.
     */
    MemberListAdapter managersAdapter;
    MemberListAdapter membersAdapter;

    /**
     * Set to the last tapped manager or member row.
     */
    private GetMemberListResponse.DataBean.MembersBean MembersBean;
    /**
     * The department this screen shows, read once from the launching intent; its id is the
     * parentId, organId and rename path segment in every call.
     */
    GetDepartmentAndTeamListResponse.DataBean.DepartBean departBean;
    GetChildDepartmentListResponse departmentListResponse;
    /**
     * Same list objects handed to the adapters, so they reflect adapter removals.
     */
    List<GetDepartmentAndTeamListResponse.DataBean.DepartBean> departmentList;
    List<GetMemberListResponse.DataBean.MembersBean> managesBeanList;
    List<GetMemberListResponse.DataBean.MembersBean> membersBeanList;
    /**
     * Last tapped child department, passed on to the nested screen.
     */
    GetDepartmentAndTeamListResponse.DataBean.DepartBean departBean2;
    /**
     * Rename dialog builder, created on first use and then reused; each open sets a fresh EditText
     * and fresh buttons on it.
     */
    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_details);
        ButterKnife.bind(this);
        // Order matters: init reads departBean and creates the adapters that the two request
        // callbacks below write into.
        init();
        getChildDepartmentList();
        getMemberList();
    }

    private void init()
    {
        imgRightTopBar.setImageResource(R.mipmap.ic_add);
        imgRightTopBar.setVisibility(View.VISIBLE);
        // Skin 10 keeps a white background with black section labels. Every other skin uses the
        // skin drawable, white labels and name, and hides the two divider views. tvName is only
        // recolored in the non-white branch.
        if (Constants.SKIN == 10)
        {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tvOne.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvTwo.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvThree.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else
        {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvOne.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTwo.setTextColor(getResources().getColor(R.color.colorWhite));
            tvThree.setTextColor(getResources().getColor(R.color.colorWhite));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
            vwOne.setVisibility(View.GONE);
            vwTwo.setVisibility(View.GONE);
        }

        // Precondition: the launching intent must carry a serialized department under
        // "departBean"; without it the cast yields null and the next line throws.
        departBean = (GetDepartmentAndTeamListResponse.DataBean.DepartBean) getIntent().getSerializableExtra("departBean");
        tvTitle.setText(departBean.getName());
        tvName.setText(departBean.getName());

        departmentAdpter = new AddressDepartmentAdapter(R.layout.item_department_team);
        departmentAdpter.isFirstOnly(false);
        rvDepartment.setItemAnimator(new DefaultItemAnimator());
        rvDepartment.setLayoutManager(new GridLayoutManager(this, 3));
        rvDepartment.setAdapter(departmentAdpter);

        departmentAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Opens another instance of this same screen for the tapped child, with request
                // code 1003. If the child reports RESULT_OK, for example after a rename, this
                // screen reloads its child list.
                departBean2 = departmentAdpter.getData().get(position);

                Intent intent = new Intent(DepartmentDetailsInsActivity.this, DepartmentDetailsInsActivity.class);
                intent.putExtra("departBean", departBean2);
                startActivityForResult(intent, 1003);
            }
        });

        departmentAdpter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Type 1 routes the confirmation to the department/team delete; the row's id and
                // name become the target and the dialog message.
                showlog(1, position, departmentAdpter.getData().get(position).getId(), departmentAdpter.getData().get(position).getName());
                return true;
            }
        });

        managersAdapter = new MemberListAdapter(R.layout.item_address_manages);
        managersAdapter.isFirstOnly(false);
        rvTeamLeader.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Managers scroll sideways, while members use the default vertical layout below.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTeamLeader.setLayoutManager(layoutManager);
        rvTeamLeader.setAdapter(managersAdapter);

        membersAdapter = new MemberListAdapter(R.layout.item_address_member);
        membersAdapter.isFirstOnly(false);
        rvMember.setItemAnimator(new DefaultItemAnimator());
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(membersAdapter);

        managersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                MembersBean = managersAdapter.getData().get(position);
                SharedPreUtils.getInstance(DepartmentDetailsInsActivity.this).getAnUid();
            }
        });

        membersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                MembersBean = membersAdapter.getData().get(position);
                SharedPreUtils.getInstance(DepartmentDetailsInsActivity.this).getAnUid();
            }
        });

        managersAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Type 2 marks a manager, so a successful delete removes the row from
                // managersAdapter.
                showlog(2, position, managersAdapter.getData().get(position).getId(), managersAdapter.getData().get(position).getName());
                return true;
            }
        });

        membersAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Type 3 marks a member, so a successful delete removes the row from
                // membersAdapter.
                showlog(3, position, membersAdapter.getData().get(position).getId(), membersAdapter.getData().get(position).getName());
                return true;
            }
        });

    }

    /**
     * Shared confirm-dialog builder, created on the first long press; each call overwrites its
     * title, message and both buttons.
     */
    private AlertDialog.Builder mAlertDialog;

    // type 1: department/team, 2: manager, 3: member
    private void showlog(final int type, final int postion, final int id, String s)
    {
        // The parameters are final so the button listener can capture them. The position is the
        // one seen at long-press time and is used later to remove that row.
        if (mAlertDialog == null)
        {
            mAlertDialog = new AlertDialog.Builder(this);
        }
        mAlertDialog.setTitle("删除")
                .setMessage(s)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Only type 1 calls the department endpoint. Types 2 and 3 share the
                        // member endpoint, and deleteMember uses the type to pick the adapter.
                        if (type == 1)
                        {
                            deleteDepartOrTeam(type, postion, id);
                        } else
                        {
                            deleteMember(type, postion, id);
                        }
                    }
                }).create();
        mAlertDialog.show();
    }

    private void deleteDepartOrTeam(final int type, final int postion, int id)
    {
        // The organ id is an int appended straight into the query string, so no encoding is
        // applied.
        String url = Api.DeleteDepartOrTeam + "?organId=" + id;
        OkUtil.postRequest(url, DepartmentDetailsInsActivity.this, new JsonCallback<ResponseMessageStringData>()
        {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request)
            {
                showLoading("正在删除");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response)
            {
                // A flag of 1 means the server deleted the item; any other value leaves the grid
                // untouched and shows a failure toast.
                int flag = response.body().getFlag();
                if (flag == 1)
                {
                    if (type == 1)
                    {
                        // Removes the row locally by its captured position instead of reloading
                        // from the server.
                        departmentAdpter.remove(postion);
                    }
                } else
                {
                    showToast("删除失败");
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // onFinish runs after success or failure, so the loading indicator opened in
                // onStart is always closed.
                dismissLoading();
            }
        });
    }

    private void deleteMember(final int type, final int postion, int memberId)
    {
        // Member removal is scoped to this department: its id goes in as organId next to the
        // member's id.
        String url = Api.DeleteMember + "?organId=" + departBean.getId() + "&memberId=" + memberId;
        OkUtil.postRequest(url, DepartmentDetailsInsActivity.this, new JsonCallback<ResponseMessageStringData>()
        {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request)
            {
                showLoading("正在删除");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response)
            {
                int flag = response.body().getFlag();
                if (flag == 1)
                {
                    // Type 2 rows live in the manager row and type 3 rows in the member list;
                    // removing from the wrong adapter would drop an unrelated row.
                    if (type == 2)
                    {
                        managersAdapter.remove(postion);
                    } else if (type == 3)
                    {
                        membersAdapter.remove(postion);
                    }
                } else
                {
                    showToast("删除失败");
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * Loads the direct children of this department by sending its id as parentId. It also runs
     * again from onActivityResult after an add (1001) or a nested screen returns OK (1003).
     */
    public void getChildDepartmentList()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("parentId", departBean.getId() + "");
        OkUtil.getRequets(Api.GetChildDepartmentListForCompany, DepartmentDetailsInsActivity.this, params, new JsonCallback<GetChildDepartmentListResponse>()
        {
            @Override
            public void onSuccess(Response<GetChildDepartmentListResponse> response)
            {
                // setNewData replaces the grid contents rather than appending, so repeated reloads
                // do not duplicate rows.
                departmentList = response.body().getData();
                departmentAdpter.setNewData(departmentList);
            }
        });
    }

    /**
     * One request returns both groups for this organId, and both adapters are refreshed together.
     */
    private void getMemberList()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("organId", departBean.getId() + "");
        OkUtil.getRequets(Api.GetMemberListForCompany, DepartmentDetailsInsActivity.this, params, new JsonCallback<GetMemberListResponse>()
        {
            @Override
            public void onSuccess(Response<GetMemberListResponse> response)
            {
                managesBeanList = response.body().getData().getManagers();
                membersBeanList = response.body().getData().getMembers();
                managersAdapter.setNewData(managesBeanList);
                membersAdapter.setNewData(membersBeanList);
            }
        });
    }

    /**
     * ButterKnife routes these three views here: rename, the add menu, and back, which just closes
     * the screen.
     */
    @OnClick({R.id.btn_rename, R.id.img_right_top_bar, R.id.iv_left_top_bar})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_rename:
                editTextDialog();
                break;

            case R.id.img_right_top_bar:
                showPopMenu();
                break;

            case R.id.iv_left_top_bar:
                finish();
                break;
        }
    }

    /**
     * Builds a new popup on every tap and anchors it at the toolbar. Its three items launch the
     * add screens for a child department, a member or a manager.
     */
    private void showPopMenu()
    {
        DepartmentAddPopup popupMenu = new DepartmentAddPopup(DepartmentDetailsInsActivity.this);
        popupMenu.showLocation(R.id.toolbar);
        popupMenu.setOnItemClickListener(new DepartmentAddPopup.OnItemClickListener()
        {
            @Override
            public void onClick(PopupMiMessgeMenu.MENUITEM menuItem, View v)
            {
                switch (v.getId())
                {
                    case R.id.ly_item1:
                        Intent intent = new Intent(DepartmentDetailsInsActivity.this, AddDepartmentActivity.class);
                        intent.putExtra("parentId", departBean.getId());
                        // Code 1001 makes a successful add reload the child-department grid.
                        startActivityForResult(intent, 1001);
                        break;

                    case R.id.ly_item2:
                        Intent intent2 = new Intent(DepartmentDetailsInsActivity.this, AddMemberIdActivity.class);
                        intent2.putExtra("organId", departBean.getId());
                        // Adding a member and adding a manager share code 1002, because one
                        // getMemberList call refreshes both lists.
                        startActivityForResult(intent2, 1002);
                        break;

                    case R.id.ly_item3:
                        Intent intent3 = new Intent(DepartmentDetailsInsActivity.this, AddManageIdActivity.class);
                        intent3.putExtra("organId", departBean.getId());
                        // Same code as the member add, since both results are handled by the same
                        // reload.
                        startActivityForResult(intent3, 1002);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; cancelled or failed screens change nothing. Codes 1001
        // and 1003 both refresh the child departments, and 1002 refreshes the people lists.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 1001)
            {
                getChildDepartmentList();
            } else if (requestCode == 1002)
            {
                getMemberList();
            } else if (requestCode == 1003)
            {
                getChildDepartmentList();
            }
        }
    }

    /**
     * Written by the rename dialog and read later by the rename callback, so the success handler
     * shows the name that was sent.
     */
    private String newName;

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog()
    {
        // @RequiresApi covers View.setBackground, which needs API 16. @SuppressLint covers the
        // padded setView overload, which the support library marks as restricted.
        if (builder == null)
        {
            builder = new AlertDialog.Builder(this);
        }
        builder.setCancelable(true);
        builder.setTitle("重命名");
        // A new EditText is created on each open, because a view can only be attached to one
        // dialog.
        final EditText editText = new EditText(this);
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        // Adds 50 px of horizontal and 20 px of vertical spacing around the input inside the
        // dialog.
        builder.setView(editText, 50, 20, 50, 20);
        // Prefills the current displayed name so the user edits it instead of retyping it.
        editText.setText(tvName.getText().toString());
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                newName = editText.getText().toString().trim();
                // The name is trimmed first, so an input of only spaces counts as empty. That
                // shows a toast and sends no request, while the dialog still closes as usual for a
                // positive button.
                if (TextUtils.isEmpty(newName))
                {
                    Toast.makeText(DepartmentDetailsInsActivity.this, "命名不能为空", Toast.LENGTH_SHORT)
                            .show();
                } else
                {
                    String encodedName;
                    try
                    {
                        // Encodes the name for the query string; for example "Sales Team" becomes
                        // "Sales+Team". UTF-8 is always supported, so the raw-name fallback is not
                        // expected to run.
                        encodedName = URLEncoder.encode(newName, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        encodedName = newName;
                    }
                    // The department id goes in the path and the encoded new name in the query,
                    // e.g. a department with id 12 gives EditDepartOrTeamName + "/12?newName=…".
                    String url = Api.EditDepartOrTeamName + "/" + departBean.getId() + "?newName=" + encodedName;
                    renameDepartOrTeam(url);
                }
            }
        });
        builder.show();
    }

    private void renameDepartOrTeam(String url)
    {
        OkUtil.postRequest(url, DepartmentDetailsInsActivity.this, new JsonCallback<ResponseMessageData>()
        {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request)
            {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response)
            {
                // Only flag 1 counts as a successful rename; otherwise both text views keep the
                // old name.
                int flag = response.body().getFlag();
                if (flag == 1)
                {
                    // Updates both the header and toolbar title with the trimmed name that was
                    // sent.
                    tvName.setText(newName);
                    tvTitle.setText(newName);
                    // Marks this screen's result as OK, so a parent instance that opened it with
                    // code 1003 reloads its child list and picks up the new name.
                    setResult(RESULT_OK);
                    showToast("重命名成功");
                } else
                {
                    showToast("重命名失败");
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
