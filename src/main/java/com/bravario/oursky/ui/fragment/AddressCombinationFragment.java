/*
 * Shows the company's departments and teams as two three-column grids, and each grid ends in a
 * placeholder tile with id -1 that opens the matching add screen. initView binds the views,
 * registers for EventBus, builds the adapters in init and loads both lists with
 * GetDepartmentAndTeamList. That load runs again whenever a screen started with request code 1001
 * returns RESULT_OK. Tapping a real tile opens its detail screen, and a row's child delete view
 * posts a delete and drops the row locally on success. An IsDelectEvent sets or clears the delete
 * flag on the department and team rows, and onResume recolours the headings from the stored skin
 * value.
 */
package com.bravario.oursky.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.AddressDepartmentAdapter;
import com.bravario.oursky.adapter.AddressTeamAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetDepartmentAndTeamListResponse;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.IsDelectEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.AddressActivity.AddDepartmentActivity;
import com.bravario.oursky.ui.AddressActivity.AddTeamActivity;
import com.bravario.oursky.ui.AddressActivity.TeamDetailsInsActivity;
import com.bravario.oursky.ui.RoomActivity.DepartmentDetailsInsActivity;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressCombinationFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.vw_one)
    View vwOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.rv_department)
    RecyclerView rvDepartment;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    /**
     * Both adapters are created in init, so any method that touches them expects initView to have
     * run first.
     */
    AddressDepartmentAdapter departmentAdpter;
    AddressTeamAdapter teamAdpter;
    /**
     * Lists from the last successful load; departmentList stays null until then, which the event
     * handler checks for.
     */
    List<GetDepartmentAndTeamListResponse.DataBean.DepartBean> departmentList;
    List<GetDepartmentAndTeamListResponse.DataBean.TeamBean> teamList;
    /**
     * Shared between the item click handler, which stores the tapped department here, and each
     * list load, which replaces it with a new id -1 placeholder.
     */
    GetDepartmentAndTeamListResponse.DataBean.DepartBean departBean;//部门实体对象
    GetDepartmentAndTeamListResponse.DataBean.DepartBean data;
    /**
     * Same sharing as departBean, for the team grid.
     */
    GetDepartmentAndTeamListResponse.DataBean.TeamBean teamBean;//团队实体对象

    private boolean isDelect;//点击编辑，条目出现删除图标

    public AddressCombinationFragment() {
        // Required empty public constructor
    }

    public static AddressCombinationFragment newInstance() {
        AddressCombinationFragment fragment = new AddressCombinationFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_department_and_team, container, false);
        // Binding must come before init, which configures the bound RecyclerViews; the register
        // call pairs with the isRegistered-guarded unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        init();
        // Started last so both adapters exist when the response callback fills them.
        GetDepartmentAndTeamList();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws both grids from their current data without fetching again.
        if (isVisibleToUser) {
            //相同的条目更新
            departmentAdpter.notifyDataSetChanged();
            teamAdpter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String skin = SharedPreUtils.getInstance(getContext()).getSkin();
        // The skin setting is stored as text and parsed here; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        int skins = Integer.valueOf(skin);
        // Value 10 selects black headings with the divider view shown; any other value, e.g. 3,
        // gives white headings and hides the divider.
        if (skins == 10) {
            tvOne.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvTwo.setTextColor(getResources().getColor(R.color.textColorBlack));
            vwOne.setVisibility(View.VISIBLE);
        } else {
            tvOne.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTwo.setTextColor(getResources().getColor(R.color.colorWhite));
            vwOne.setVisibility(View.GONE);
        }

    }

    private void init() {
        //初始化部门
        departmentAdpter = new AddressDepartmentAdapter(R.layout.item_department_team);
        departmentAdpter.isFirstOnly(false);
        rvDepartment.setItemAnimator(new DefaultItemAnimator());
        // Three tiles per row; each load appends the add placeholder after the server rows, so it
        // is normally the last tile.
        rvDepartment.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvDepartment.setAdapter(departmentAdpter);

        //初始化团队
        teamAdpter = new AddressTeamAdapter(R.layout.item_department_team, isDelect);
        teamAdpter.isFirstOnly(false);
        rvTeam.setItemAnimator(new DefaultItemAnimator());
        rvTeam.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvTeam.setAdapter(teamAdpter);

        // 设置条目点击事件
        departmentAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                departBean = departmentAdpter.getData().get(i);
                // An id of -1 marks the placeholder added by GetDepartmentAndTeamList, so it opens
                // the add screen; any other id opens the details screen with the bean passed as an
                // extra.
                if (departBean.getId() == -1) {
                    Intent intent = new Intent(getContext(), AddDepartmentActivity.class);
                    // All four launches share request code 1001, and onActivityResult reloads on
                    // RESULT_OK without checking the code.
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(getContext(), DepartmentDetailsInsActivity.class);
                    intent.putExtra("departBean", departBean);
                    startActivityForResult(intent, 1001);
                }
            }
        });
        //部门删除点击事件
        departmentAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The position is taken at click time and reused when the delete response arrives
                // to choose the row to remove.
                GetDepartmentAndTeamListResponse.DataBean.DepartBean departBean = departmentAdpter.getData().get(i);
                // Type 1 means department; deleteDepartOrTeam treats any other type as a team.
                deleteDepartOrTeam(1, i, departBean.getId());
            }
        });

        //设置条目点击事件
        teamAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                teamBean = teamAdpter.getData().get(i);
                if (teamBean.getId() == -1) {
                    Intent addTeamintent = new Intent(getContext(), AddTeamActivity.class);
                    // Teams created from this screen are sent with parentId 0.
                    addTeamintent.putExtra("parentId", 0);
                    startActivityForResult(addTeamintent, 1001);
                } else {
                    Intent intent = new Intent(getContext(), TeamDetailsInsActivity.class);
                    intent.putExtra("teamBean", teamBean);
                    startActivityForResult(intent, 1001);
                }
            }
        });
        //团队删除点击事件
        teamAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                GetDepartmentAndTeamListResponse.DataBean.TeamBean teamBean = teamAdpter.getData().get(i);
                deleteDepartOrTeam(2, i, teamBean.getId());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only RESULT_OK triggers a full reload; cancelled or other results leave the grids as
        // they are.
        switch (resultCode) {
            case Activity.RESULT_OK:
                GetDepartmentAndTeamList();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //获取部门团队列表
    private void GetDepartmentAndTeamList() {
        // Fresh placeholder beans are made on each load, so the appended tile is a new object with
        // id -1 and not one that a click handler stored earlier.
        departBean = new GetDepartmentAndTeamListResponse.DataBean.DepartBean();
        teamBean = new GetDepartmentAndTeamListResponse.DataBean.TeamBean();
        departBean.setId(-1);
        teamBean.setId(-1);
        OkUtil.getRequets(Api.GetDepartmentAndTeamListForCompany, this, new JsonCallback<GetDepartmentAndTeamListResponse>() {
                    @Override
                    public void onSuccess(Response<GetDepartmentAndTeamListResponse> response) {
                        // Flag 1 is success; any other flag leaves both grids unchanged and shows
                        // no message.
                        if (response.body().getFlag() == 1) {
                            departmentList = response.body().getData().getDepart();
                            teamList = response.body().getData().getTeam();
                            // setNewData replaces the rows, then addData appends the placeholder,
                            // e.g. 2 departments from the server give 3 tiles with the add tile
                            // third.
                            departmentAdpter.setNewData(departmentList);
                            departmentAdpter.addData(departBean);

                            teamAdpter.setNewData(teamList);
                            teamAdpter.addData(teamBean);

                        }
                    }
                }
        );
    }

    //删除部门/团队
    private void deleteDepartOrTeam(int type, int postion, int organId) {
        // Departments and teams share this endpoint with the organisation id in the query string;
        // they differ only in which adapter drops the row.
        OkUtil.postRequest(Api.DeleteDepartOrTeam + "?organId=" + organId, this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                // The loading dialog opened here is closed in onFinish, which runs after both
                // success and error.
                showLoading("正在删除");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    if (type == 1) {
                        // Removes only the local row at the clicked position without reloading, so
                        // later rows shift down by one.
                        departmentAdpter.remove(postion);
                    } else {
                        teamAdpter.remove(postion);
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
     * Delivered on the main thread, so the adapter updates below run on the UI thread; the
     * subscription lasts from initView until onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IsDelectEvent event) {
        boolean delect = event.isDelect();
        if (delect) {
            // Department rows are flagged through departmentList and skipped while it is still
            // null before the first load; team rows are flagged through the adapter's own data,
            // which includes the appended placeholder.
            for (int i = 0; departmentList != null && i < departmentList.size(); i++) {
                departmentList.get(i).setDelect(true);
            }
            departmentAdpter.notifyDataSetChanged();
            for (int i = 0; i < teamAdpter.getData().size(); i++) {
                GetDepartmentAndTeamListResponse.DataBean.TeamBean teamBean = teamAdpter.getData().get(i);
                teamBean.setDelect(true);
            }
            teamAdpter.notifyDataSetChanged();
        } else {
            // Mirrors the branch above with false, so the delete icons disappear after the redraw.
            for (int i = 0; departmentList != null && i < departmentList.size(); i++) {
                departmentList.get(i).setDelect(false);
            }
            departmentAdpter.notifyDataSetChanged();
            for (int i = 0; i < teamAdpter.getData().size(); i++) {
                GetDepartmentAndTeamListResponse.DataBean.TeamBean teamBean = teamAdpter.getData().get(i);
                teamBean.setDelect(false);
            }
            teamAdpter.notifyDataSetChanged();
        }
    }
}
