/*
 * Shows one level of a catalog tree as a tappable list. newInstance packs the whole catalog list,
 * the id whose children should be shown and a page position into the arguments. initView filters
 * the list down to that id's direct children and feeds them to MoveCatalogAdapter. The fragment
 * talks to other screens through EventBus: it posts PostionEvent when it becomes visible and
 * MoveCatalogEvent when a row is tapped, and it listens for CreateCatalogEvent to add newly
 * created children.
 */
package com.bravario.oursky.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MoveCatalogAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetOwnAllCatalogResponse;
import com.bravario.oursky.bean.event.CreateCatalogEvent;
import com.bravario.oursky.bean.event.MoveCatalogEvent;
import com.bravario.oursky.bean.event.PostionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoveCatalogFragment extends BaseFragment {
    /**
     * Full flat list of catalogs as passed to newInstance; parent-child links are expressed only
     * through each entry's parentId.
     */
    List<GetOwnAllCatalogResponse> allCatalogList;
    Unbinder unbinder;
    Unbinder unbinder1;
    MoveCatalogAdapter mAdapter;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;
    List<GetOwnAllCatalogResponse> tempList;
    /**
     * Page index read from the arguments when the fragment becomes visible. It is unrelated to the
     * position parameter of the item click callback, which shadows it there.
     */
    private int position;


    public MoveCatalogFragment() {
    }


    /**
     * The list is stored through a cast to Serializable, so the caller must pass a serializable
     * implementation such as ArrayList. position must also be a valid index into the list, because
     * the parentId of that entry is read here.
     */
    public static MoveCatalogFragment newInstance(int position, List<GetOwnAllCatalogResponse> allCatalogList,int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("allCatalogList", (Serializable) allCatalogList);
        bundle.putInt("id",id);
        bundle.putInt("parentId",allCatalogList.get(position).getParentId());

        MoveCatalogFragment fragment = new MoveCatalogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view exists, so this branch touches only the
        // arguments and EventBus, never bound views.
        if (isVisibleToUser) {
            //发送消息
            position = getArguments().getInt("position");
            EventBus.getDefault().post(new PostionEvent(position));


        }
    }



    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_move_catalog, container, false);
//初始化数据data
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this, view);
        allCatalogList = (List<GetOwnAllCatalogResponse>) getArguments().getSerializable("allCatalogList");
        int id = getArguments().getInt("id");

        //设置adapter
        mAdapter = new MoveCatalogAdapter(R.layout.item_move_catalog);
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecycler);
        View emptyview = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mRecycler.setAdapter(mAdapter);
        // Only the direct children of id are shown; deeper descendants appear only on a page
        // created for their own parent id. With no children, the adapter shows the empty view set
        // above.
        mAdapter.setNewData(selectById(id));

//item点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards the tapped catalog's id, name, parentId and date to any
                // MoveCatalogEvent subscriber.
                GetOwnAllCatalogResponse catalog = (GetOwnAllCatalogResponse )adapter.getData().get(position);
                EventBus.getDefault().post(new MoveCatalogEvent(catalog.getId(),catalog.getName(),catalog.getParentId(),catalog.getDate()));
            }
        });
        return view;
    }


    /**
     * Linear scan that keeps the entries whose parentId equals id, in their original order. For
     * parentIds [0, 3, 3, 5] and id 3 it returns the second and third entries. Each call replaces
     * tempList with a new list.
     */
    private List<GetOwnAllCatalogResponse> selectById(int id) {
        tempList = new ArrayList<>();// 声明一个儿子list

        for (int i = 0; i < allCatalogList.size(); i++) {
            // 判断每个元素的父id，与参数id相比较，如果相等则存入儿子list
            if (allCatalogList.get(i).getParentId() == id) {
                tempList.add(allCatalogList.get(i)); // 添加结点的儿子
            }
        }
        return tempList; // 返回儿子list
    }



    //创建文件夹子事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CreateCatalogEvent event) {
        // Only catalogs created under this page's own id are appended, and the event object itself
        // becomes the new row.
        if (event.getParentId() == getArguments().getInt("id")) mAdapter.addData(event);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The isRegistered check keeps unregister from being called for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//注销EventBus事件
        }
    }

    @Override
    protected void initData() {


    }



}
