/*
 * Shows a company's departments and teams as two three-column grids and opens a detail screen for
 * whichever entry is tapped. onCreate binds the views and runs init before
 * GetDepartmentAndTeamList, and that order matters. init styles the screen by skin, reads the
 * company passed in the "CompanyBean" extra and builds both adapters; the request then reads
 * CompanyBean, and its callback fills the adapters init created. Taps read the adapters' current
 * data, so both grids stay empty and untappable until the response arrives.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.AddressDepartmentAdapter;
import com.bravario.oursky.adapter.AddressTeamAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetDepartmentAndTeamListResponse;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;

import java.util.HashMap;
import java.util.List;

public class DepartmentAndTeamActivity extends BaseActivity {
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
    @BindView(R.id.rv_department)
    RecyclerView rvDepartment;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.vw_one)
    View vwOne;
    List<GetDepartmentAndTeamListResponse.DataBean.DepartBean> departmentList;
    List<GetDepartmentAndTeamListResponse.DataBean.TeamBean> teamList;
    AddressDepartmentAdapter departmentAdpter;
    AddressTeamAdapter teamAdpter;
    /**
     * Company passed by the caller under the "CompanyBean" extra. Its id is sent with the list
     * request and forwarded to both detail screens, and its name becomes the title.
     */
    GetMyCompanyResponse CompanyBean;
    GetDepartmentAndTeamListResponse.DataBean.DepartBean data;
    GetDepartmentAndTeamListResponse.DataBean.TeamBean teamBean;
    GetDepartmentAndTeamListResponse.DataBean.DepartBean departBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_and_team);
        ButterKnife.bind(this);
        init();
        GetDepartmentAndTeamList();
    }

    /**
     * Asks the server for the company's departments and teams in one GET keyed by companyId. The
     * response is applied only when its flag is 1; any other flag leaves both grids as they were,
     * with no message shown.
     */
    private void GetDepartmentAndTeamList() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("companyId", CompanyBean.getEnterId() + "");
        OkUtil.getRequets(Api.GetDepartmentAndTeamList, this, map, new JsonCallback<GetDepartmentAndTeamListResponse>() {

            @Override
            public void onSuccess(Response<GetDepartmentAndTeamListResponse> response) {
                if (response.body().getFlag() == 1) {
                    // setNewData replaces whatever each adapter showed, so a repeated call swaps
                    // the contents rather than appending to them.
                    departmentList = response.body().getData().getDepart();
                    teamList = response.body().getData().getTeam();
                    departmentAdpter.setNewData(departmentList);
                    teamAdpter.setNewData(teamList);
                }
            }
        });

    }

    private void init() {
        // A SKIN value of 10 selects a white background with black headings and shows the vwOne
        // divider. Any other value takes the background drawable that ResIdUtils maps to that
        // skin, switches the headings to white and hides the divider.
        if (Constants.SKIN == 10) {
            llBg.setBackground(this.getResources().getDrawable(R.color.colorWhite));
            tvOne.setTextColor(this.getResources().getColor(R.color.textColorBlack));
            tvTwo.setTextColor(this.getResources().getColor(R.color.textColorBlack));
            vwOne.setVisibility(View.VISIBLE);
        } else {
            llBg.setBackground(this.getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvOne.setTextColor(this.getResources().getColor(R.color.colorWhite));
            tvTwo.setTextColor(this.getResources().getColor(R.color.colorWhite));
            vwOne.setVisibility(View.GONE);
        }
        // This must run before the request in onCreate, which reads CompanyBean's enterprise id,
        // so the screen expects the caller to supply this extra.
        CompanyBean = (GetMyCompanyResponse) getIntent().getSerializableExtra("CompanyBean");
        tvTitle.setText(CompanyBean.getEnterName());
        departmentAdpter = new AddressDepartmentAdapter(R.layout.item_department_team);
        // isFirstOnly(false) lets item animations run every time a cell appears, not only the
        // first time it is shown.
        departmentAdpter.isFirstOnly(false);
        rvDepartment.setItemAnimator(new DefaultItemAnimator());
        rvDepartment.setLayoutManager(new GridLayoutManager(this, 3));
        rvDepartment.setAdapter(departmentAdpter);

        teamAdpter = new AddressTeamAdapter(R.layout.item_department_team, false);
        teamAdpter.isFirstOnly(false);
        rvTeam.setItemAnimator(new DefaultItemAnimator());
        rvTeam.setLayoutManager(new GridLayoutManager(this, 3));
        rvTeam.setAdapter(teamAdpter);

        departmentAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped department is looked up by position in the adapter's current data. It
                // is passed with the company id so the detail screen can request that department's
                // sub-departments and members.
                departBean = departmentAdpter.getData().get(position);
                Intent intent = new Intent(DepartmentAndTeamActivity.this, DepartmentDetailsActivity.class);
                intent.putExtra("companyId", CompanyBean.getEnterId());
                intent.putExtra("departBean", departBean);
                startActivity(intent);
            }
        });

        teamAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Teams follow the same pattern: the tapped TeamBean and the company id go to
                // TeamDetailsActivity under "teamBean" and "companyId".
                teamBean = teamAdpter.getData().get(position);
                Intent intent = new Intent(DepartmentAndTeamActivity.this, TeamDetailsActivity.class);
                intent.putExtra("companyId", CompanyBean.getEnterId());
                intent.putExtra("teamBean", teamBean);
                startActivity(intent);
            }
        });

    }

    /**
     * The top bar's back button just closes this screen.
     */
    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        finish();
    }
}
