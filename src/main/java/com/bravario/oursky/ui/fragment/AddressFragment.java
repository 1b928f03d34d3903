/*
 * Shows the user's group chats in a four-column grid and the companies they belong to in a
 * three-column grid, under a toolbar titled 我的. initView binds the views, sets up the toolbar and
 * adapters in init, and then requests the company list and the group chat list; each response
 * replaces its grid's data. Tapping a chat first asks the server for its chat id by IMChatroom and
 * only then opens the chat screen, while tapping a company opens its department and team screen.
 * The chat list is fetched again whenever the page becomes visible, and onResume applies the
 * stored skin.
 */
package com.bravario.oursky.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.AddressGroupChatAdapter;
import com.bravario.oursky.adapter.AddressInstitutionAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetGroupChatListResponse;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.AnDuActivity.ChatGroupMessagesActivity;
import com.bravario.oursky.ui.RoomActivity.DepartmentAndTeamActivity;
import com.bravario.oursky.ui.RoomActivity.CreateGroupChatActivity;
import com.bravario.oursky.ui.RoomActivity.MemberAllActivity;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddressFragment extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;

    Unbinder clickUnbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;

    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.vw_one)
    View vwOne;
    @BindView(R.id.rv_groupchat)
    RecyclerView rvGroupchat;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.rv_institution)
    RecyclerView rvInstitution;

    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;



    AddressGroupChatAdapter groupChatAdpter;
    AddressInstitutionAdapter institutionAdpter;
    /**
     * Last chat list from the server, set only in the response callback.
     */
    List<GetGroupChatListResponse> getGroupChatListResponses;
    /**
     * Starts empty and is replaced by the server's list on the first successful load.
     */
    List<GetMyCompanyResponse> getMyCompanyResponseList = new ArrayList<>();

    /**
     * The company tapped most recently, passed to DepartmentAndTeamActivity as an extra.
     */
    GetMyCompanyResponse CompanyBean;

    public AddressFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static AddressFragment newInstance() {
        AddressFragment fragment = new AddressFragment();
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_address, container, false);
        // Views must be bound before init touches them, and both requests start after init so
        // their callbacks find the adapters ready.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        getMyCompany();
        getGroupChatList();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The chat list is fetched again each time the page is shown, while the company grid is
        // only redrawn from its current data; the null check skips the redraw when the hint comes
        // before init has created the adapter.
        if (isVisibleToUser) {
            //相同条目更新群聊
            getGroupChatList();
            //相同条目更新企业与机构数据
            if (institutionAdpter != null) {
                institutionAdpter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String skin = SharedPreUtils.getInstance(getContext()).getSkin();
        int skins = Integer.valueOf(skin);
        // Skin value 10 gives a white background, black headings and a visible divider; any other
        // value, e.g. 5, takes its background from ResIdUtils.getSkinResId(5) and uses white
        // headings with the divider hidden. A non-numeric stored value makes Integer.valueOf
        // throw.
        if (skins == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tvTitle1.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvTitle2.setTextColor(getResources().getColor(R.color.textColorBlack));
            vwOne.setVisibility(View.VISIBLE);
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(skins)));
            tvTitle1.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTitle2.setTextColor(getResources().getColor(R.color.colorWhite));
            vwOne.setVisibility(View.GONE);
        }
    }

    private void init() {

        ivLeftTopBar.setVisibility(View.VISIBLE);
        tvTitle.setText("我的");
        tvRightTopBar.setText("成员");
        tvRightTopBar.setVisibility(View.VISIBLE);
        // The right-hand text opens the full member list, and the right-hand image opens chat
        // creation with Tag set to create.
        tvRightTopBar.setOnClickListener(v -> startActivity(new Intent(getContext(), MemberAllActivity.class)));
        imgRightTopBar.setVisibility(View.VISIBLE);
        imgRightTopBar.setOnClickListener(v -> startActivity(new Intent(getContext(), CreateGroupChatActivity.class).putExtra("Tag", "create")));


        //初始化群聊
        groupChatAdpter = new AddressGroupChatAdapter(R.layout.item_address_groupchat);
        groupChatAdpter.isFirstOnly(false);
        rvGroupchat.setItemAnimator(new DefaultItemAnimator());
        rvGroupchat.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvGroupchat.setAdapter(groupChatAdpter);

        //初始化企业与机构
        institutionAdpter = new AddressInstitutionAdapter(R.layout.item_address_institution);
        institutionAdpter.isFirstOnly(false);
        rvInstitution.setItemAnimator(new DefaultItemAnimator());
        rvInstitution.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvInstitution.setAdapter(institutionAdpter);

        //点击进聊天界面
        groupChatAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opening a chat needs its numeric chat id, which is fetched by IMChatroom before
                // any screen starts.
                getChatIdByIMChatroom(i);
            }
        });

        //点击进入机构主页
        institutionAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CompanyBean = institutionAdpter.getData().get(i);
                Intent intent = new Intent(getContext(), DepartmentAndTeamActivity.class);
                intent.putExtra("CompanyBean", CompanyBean);
                startActivity(intent);
            }
        });
    }



    //根据群聊IMChatroom获取群聊ChatId
    private void getChatIdByIMChatroom(final int position) {
        HashMap params = new HashMap<>();
        final GetGroupChatListResponse item = groupChatAdpter.getData().get(position);
        // Concatenating with an empty string sends the IMChatroom value as text, whatever its
        // type.
        params.put("imChatroom", "" + item.getIMChatroom());
        OkUtil.getRequets(Api.GetChatIdByIMChatroom, this, params, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在开启对话...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Flag 1 means the server found the chat, and data then holds the chat id as a
                // string, e.g. "42" becomes 42; a non-numeric string makes Integer.valueOf throw
                // NumberFormatException.
                boolean flag = response.body().getFlag() == 1;
                if (flag) {
                    String data = response.body().getData();

                    Intent intent = new Intent(getContext(), ChatGroupMessagesActivity.class);
                    // The row captured when the request was made is used when the response arrives.
                    intent.putExtra("IMChatroom", item.getIMChatroom());
                    intent.putExtra("ChatId", Integer.valueOf(data));
                    intent.putExtra("ChatName", item.getChatName());
                    startActivityForResult(intent, 100);
                } else {
                    showToast("开启对话失败");
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, closing the dialog opened in onStart.
                dismissLoading();
            }
        });
    }

    //获取群聊集合
    private void getGroupChatList() {
        OkUtil.getRequets(Api.GetGroupChatList, this, new JsonCallback<List<GetGroupChatListResponse>>() {
            @Override
            public void onSuccess(Response<List<GetGroupChatListResponse>> response) {
                // The response is a bare list with no flag, so whatever body arrives replaces the
                // grid's rows.
                getGroupChatListResponses = response.body();
                groupChatAdpter.setNewData(getGroupChatListResponses);
            }
        });
    }

    //获取我所在的企业集合
    private void getMyCompany() {
        OkUtil.getRequets(Api.GetMyCompany, this, new JsonCallback<List<GetMyCompanyResponse>>() {
            @Override
            public void onSuccess(Response<List<GetMyCompanyResponse>> response) {
                // Replaces the initial empty list, so the company grid shows exactly the list the
                // server returned.
                getMyCompanyResponseList = response.body();
                institutionAdpter.setNewData(getMyCompanyResponseList);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bindings, from initView and from onCreateView, are released here; each unbind
        // clears the view fields, and repeating an unbind on the same binding throws.
        unbinder.unbind();
        clickUnbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class; binding it again here attaches the @OnClick handler
        // below and fills the same view fields a second time.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        clickUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        // The back button closes the hosting activity instead of only leaving this fragment.
        getActivity().finish();
    }
}
