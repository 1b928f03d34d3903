/*
 * Lists a company's members with a selected flag so the user can pick people for a group chat.
 * Picks are shared with CreateGroupChatActivity through its static memberAddAdapter. Loading works
 * as in the plain member list: the arguments give the company, and onRefresh fetches its members
 * into the adapter. A tap toggles a member's isSelect flag and adds it to or removes it from the
 * shared adapter. While that adapter holds anyone, the host ViewPager stops sliding,
 * pull-to-refresh is off and the top bar slides in. A MemberSelectEvent that is not select-all
 * clears every pick and restores the page. The fragment registers with EventBus while building its
 * view and unregisters in onDestroyView.
 */
package com.bravario.oursky.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MemberListSelectAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.bean.event.MemberSelectEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.RoomActivity.CreateGroupChatActivity;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.view.PublicSharePopup;
import com.bravario.oursky.view.ViewPagerSlide;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberListSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;

    GetResourceListPrespone getResourceListPrespone;
    MemberListSelectAdapter mAdapter;
    Unbinder unbinder;
    Unbinder unbinder1;

    private Context context;
    GetMyCompanyResponse getMyCompanyResponse;
    private int Days;

    private int mPosition;
    PublicSharePopup publicSharePopup;

    List<GetResourceListPrespone> getResourceListPresponeList;
    List<GetMyCompanyResponse> getMyCompanyResponseList;
    List<MemberBean> memberBeanList;
    List<MemberBean> memberListSelect;
    RecyclerView rylMemberSelect;
    AppCompatButton btnConfirm;
    ViewPagerSlide viewPager;
    LinearLayout llResourceTop;
    TextView tvLeftTopBar;
    AppCompatImageButton ivLeftTopBar;

    String ResName = null;
    String extension = null;
    Integer ResId = null;
    RadioGroup rg_selectDay;
    AppCompatCheckBox cbx_select;

    AppCompatButton btn_QR_code;
    AppCompatButton btn_copyUrl;
    AppCompatButton btn_cancel;

    AlertDialog.Builder builder;
    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    public static MemberListSelectFragment newInstance(int position, List<GetMyCompanyResponse> getMyCompanyResponseList){
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("MyCompanyResponseList", getMyCompanyResponseList.get(position));
        MemberListSelectFragment fragment = new MemberListSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_room_list, container, false);
        // Registered before any event can be delivered; onDestroyView removes the subscription, so
        // each view instance subscribes once.
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this, view);
        getMyCompanyResponse = (GetMyCompanyResponse) getArguments().getSerializable("MyCompanyResponseList");

        initView();

        setRefreshing(true);
        onRefresh();

        return view;
    }
    @Override
    protected void initData() {

    }


    /**
     * 初始化面板
     */
    private void initView() {

        // These views belong to the host activity's layout, not to this fragment. The activity
        // must be attached and contain these ids, or the later calls on them throw
        // NullPointerException.
        rylMemberSelect = (RecyclerView) getActivity().findViewById(R.id.ryl_memberSelect);
        btnConfirm = (AppCompatButton) getActivity().findViewById(R.id.btn_confirm);
        viewPager = (ViewPagerSlide) getActivity().findViewById(R.id.viewPager);
        llResourceTop = (LinearLayout) getActivity().findViewById(R.id.ll_resource_top);
        tvLeftTopBar = (TextView) getActivity().findViewById(R.id.tv_left_top_bar);
        ivLeftTopBar = (AppCompatImageButton) getActivity().findViewById(R.id.iv_left_top_bar);

        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        mAdapter = new MemberListSelectAdapter(R.layout.item_member_select);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        View empty = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(empty);

        View head = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the signed-in user's own row are ignored, so nobody can add themselves;
                // the id is compared as a string.
                if (SharedPreUtils.getInstance(getContext()).getAnUid().equals(mAdapter.getData().get(position).getId() + "")){
                    return;
                }

                // The adapter item's isSelect flag records the choice, and the shared adapter
                // mirrors it.
                if (mAdapter.getData().get(position).isSelect()) {
                    mAdapter.getData().get(position).setSelect(false);

                    // Removes from the shared list the entries whose id equals the deselected
                    // member's id.
                    for (int i=0;i<CreateGroupChatActivity.memberAddAdapter.getData().size();i++){
                        if (CreateGroupChatActivity.memberAddAdapter.getData().get(i).getId() == mAdapter.getData().get(position).getId()){
                            CreateGroupChatActivity.memberAddAdapter.remove(i);
                        }
                    }

                }else{
                    mAdapter.getData().get(position).setSelect(true);
                    // If the member is already in the shared list, this returns at once: nothing
                    // is added, and the list refresh and top-bar update below are skipped.
                    for (int i=0;i<CreateGroupChatActivity.memberAddAdapter.getData().size();i++){
                        if (CreateGroupChatActivity.memberAddAdapter.getData().get(i).getId() == mAdapter.getData().get(position).getId()){
                            return;
                        }
                    }
                    CreateGroupChatActivity.memberAddAdapter.addData(mAdapter.getData().get(position));
                    // Scrolls the selection strip to the newly appended last item, for example
                    // index 2 after a third pick.
                    rylMemberSelect.scrollToPosition(CreateGroupChatActivity.memberAddAdapter.getData().size()-1);
                }

                mAdapter.notifyDataSetChanged();

                // The shared list's size decides the mode after each change, so removing the last
                // pick brings back normal browsing.
                if (CreateGroupChatActivity.memberAddAdapter.getData().size()>0){
                    // While picks exist, paging between pages and pull-to-refresh are both
                    // disabled, and a text label takes the left icon's place.
                    viewPager.setSlide(false);
                    mRefresh.setEnabled(false);
                    tvLeftTopBar.setText("取消");
                    tvLeftTopBar.setVisibility(View.VISIBLE);
                    ivLeftTopBar.setVisibility(View.GONE);
                    startAnimIn();
                }else{
                    viewPager.setSlide(true);
                    mRefresh.setEnabled(true);
                    tvLeftTopBar.setVisibility(View.GONE);
                    ivLeftTopBar.setVisibility(View.VISIBLE);
                    startAnimOut();
                }

            }
        });





    }

    /**
     * Every page's fragment receives this event; a clear is applied by every page, anything else
     * only by the visible one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MemberSelectEvent event) {
        // Only a select-all event on a hidden page is dropped here. A select-all reaching the
        // visible page passes this check but matches no branch below, so it changes nothing.
        if (!getUserVisibleHint() && event.isSelectAll()) {
            return;
        }
        if (!event.isSelectAll()) {
            startAnimOut();
            // Clearing the shared data in place and notifying updates the selection strip. Then
            // each row's flag is reset so the list shows no picks.
            CreateGroupChatActivity.memberAddAdapter.getData().clear();
            CreateGroupChatActivity.memberAddAdapter.notifyDataSetChanged();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelect(false);
                mAdapter.notifyDataSetChanged();
            }


            // Restores the same state the item click sets when the shared list becomes empty.
            viewPager.setSlide(true);
            mRefresh.setEnabled(true);
            tvLeftTopBar.setVisibility(View.GONE);
            ivLeftTopBar.setVisibility(View.VISIBLE);
        }
    }

    private void getMemberList() {
        HashMap<String, String> map = new HashMap<>();
        // The same request as the plain member list; the company comes from the arguments read in
        // initView.
        map.put("companyId", getMyCompanyResponse.getEnterId()+"");
        OkUtil.getRequets(Api.AnDuGetMemberList, this, map, new JsonCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(Response<List<MemberBean>> response) {
                memberBeanList = response.body();
                // Replaces all rows with the response; an empty body shows the empty view.
                mAdapter.setNewData(memberBeanList);
            }

            @Override
            public void onFinish() {
                // Stops the spinner after success or error.
                setRefreshing(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
        // Cancels pending requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
        // Pairs with the register call in initView. The check keeps this from failing if the
        // subscription was already removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        getMemberList();
    }

    public void setRefreshing(final boolean isRefresh) {
        // Posting defers the change to the view's queue; the null check covers a view unbound
        // before the runnable runs.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(isRefresh);
                }
            }
        });
    }

    /**
     * 显示顶部栏的进入动画
     */
    private void startAnimIn() {
        // Runs the push-in animation and shows the bar only when its visibility equals 8. Once the
        // bar is VISIBLE, further calls do nothing, so repeated picks do not replay the animation.
        if ((8 == llResourceTop.getVisibility())) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
            llResourceTop.startAnimation(anim);
            llResourceTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏顶部栏的退出动画
     */
    private void startAnimOut() {
        // Mirror of startAnimIn: it animates out only from VISIBLE, so the clear event and the
        // last deselection can both call it without a second animation.
        if (llResourceTop.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
            llResourceTop.startAnimation(anim);
            llResourceTop.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A second binding of the same fields against the base class's view. onDestroyView
        // releases it after the first.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

}
