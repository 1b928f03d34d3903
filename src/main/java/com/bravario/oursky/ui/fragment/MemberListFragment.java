/*
 * Shows the members of one company in a pull-to-refresh list and opens a one-to-one chat when a
 * member is tapped. newInstance puts the chosen company into the arguments, and initView reads it
 * back, sets up the list and starts the first load through onRefresh. That load fetches members by
 * the company's id into the adapter. A tap stores the member in MembersBean; getChatIdByAnUid then
 * asks the server for a chat id and starts ChatMessagesActivity with it. onDestroyView releases
 * both view bindings and cancels pending requests.
 */
package com.bravario.oursky.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MemberListAllAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.AnDuActivity.ChatMessagesActivity;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.view.PublicSharePopup;
import com.bravario.oursky.view.ViewPagerSlide;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;

    GetResourceListPrespone getResourceListPrespone;
    /**
     * Member last tapped. The item click listener sets it, and getChatIdByAnUid and its success
     * callback read it, so it must be assigned before that request is sent.
     */
    private MemberBean MembersBean;
    MemberListAllAdapter mAdapter;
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

    /**
     * Stores only the company at the given index, not the whole list, under the key
     * "MyCompanyResponseList". position must be a valid index, or get throws
     * IndexOutOfBoundsException. A fragment made without this factory has no arguments, and
     * initView would then fail reading them.
     */
    public static MemberListFragment newInstance(int position, List<GetMyCompanyResponse> getMyCompanyResponseList){
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("MyCompanyResponseList", getMyCompanyResponseList.get(position));
        MemberListFragment fragment = new MemberListFragment();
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
        // Binding must come before initView, which uses mRecycler and mRefresh.
        unbinder = ButterKnife.bind(this, view);
        getMyCompanyResponse = (GetMyCompanyResponse) getArguments().getSerializable("MyCompanyResponseList");

        initView();

        // Shows the spinner by hand, because calling onRefresh directly does not start the
        // SwipeRefreshLayout animation.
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
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        mAdapter = new MemberListAllAdapter(R.layout.item_member);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is inflated against the list's parent for layout params but not attached.
        // The adapter shows it whenever its data is empty, for example after the server returns no
        // members.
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
                // The position indexes the adapter's current data, which getMemberList replaces on
                // each refresh.
                MembersBean = mAdapter.getData().get(position);
                // Compares as strings: an id of 42 becomes "42" and matches a stored AnUid of
                // "42", which blocks a chat with oneself.
                if (SharedPreUtils.getInstance(getContext()).getAnUid().equals(MembersBean.getId() + "")){
                    showToast("不能与自己开启对话");
                }else {
                    getChatIdByAnUid();
                }
            }
        });


    }

    /**
     * 根据Anuid获取聊天室编号
     */
    private void getChatIdByAnUid() {
        // The tapped member's id, turned into a string, is the only request parameter.
        HashMap<String, String> map = new HashMap<>();
        map.put("anUid", MembersBean.getId() + "");
        OkUtil.getRequets(Api.GetChatIdByAnUid, this, map, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in onFinish, which OkGo runs after both
                // success and error.
                showLoading("正在开启对话...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // A flag of 1 marks success; any other value only shows a failure toast.
                if (response.body().getFlag()==1){
                    String string = response.body().getData();
                    Intent intent = new Intent(getContext(), ChatMessagesActivity.class);
                    intent.putExtra("UserId",MembersBean.getId());
                    // The data holds the chat id as text: Integer.valueOf turns "15" into 15 and
                    // throws NumberFormatException for non-numeric text.
                    intent.putExtra("ChatId",Integer.valueOf(string));
                    intent.putExtra("UserName",MembersBean.getName());
                    intent.putExtra("UserPic",MembersBean.getHeadImg());
                    // Request code 100 identifies this chat launch if a result comes back to the
                    // fragment.
                    startActivityForResult(intent, 100);
                }else {
                    showToast("开启对话失败");
                }

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void getMemberList() {
        HashMap<String, String> map = new HashMap<>();
        // The company comes from the arguments read in initView, so this must not run before
        // initView.
        map.put("companyId", getMyCompanyResponse.getEnterId()+"");
        OkUtil.getRequets(Api.AnDuGetMemberList, this, map, new JsonCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(Response<List<MemberBean>> response) {
                memberBeanList = response.body();
                // Replaces the whole list; an empty body shows the empty view.
                mAdapter.setNewData(memberBeanList);
            }

            @Override
            public void onFinish() {
                // Runs on success or failure, so the spinner started by initView or by a pull
                // always stops.
                setRefreshing(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
        // The requests here pass this fragment to OkUtil.getRequets. Cancelling by this tag stops
        // any still pending when the view goes away.
        OkGo.getInstance().cancelTag(this);
        // The guard lets teardown run whether or not the fragment subscribed to EventBus.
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
        // Posting runs the change later from the view's message queue, so it works even before the
        // first layout. The null check covers a view unbound in between.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(isRefresh);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the same fields a second time against the view the base class returns. This
        // separate Unbinder is the second one released in onDestroyView.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

}
