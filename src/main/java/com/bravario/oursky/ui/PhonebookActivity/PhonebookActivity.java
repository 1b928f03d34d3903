/*
 * Shows the user's server-side contact list in a RecyclerView with a fixed group-entry header row,
 * sticky letter sections and a side index bar, and lets the user open, add, delete and sync
 * contacts. getAllContacts fetches the list and passes it to initDatas, which rebuilds mDatas and
 * hands the new list to the adapter, index bar and decoration. Sync runs menu, permission check,
 * confirmation dialog, background read of device contacts into listModel, upload, then refetch.
 * Deletion shares itemPostion between the long-click, the dialog and the request.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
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
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.readystatesoftware.chuck.internal.support.DividerItemDecoration;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PhonebookAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.PhoneBaookBean;
import com.bravario.oursky.bean.PhonebookModel;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.LogUtils;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.view.PhoneBookMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 类描述:通讯录
 */
@RuntimePermissions
public class PhonebookActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    /**
     * Shared by the RecyclerView and the index bar so that touching a letter on the bar can scroll
     * the list.
     */
    private LinearLayoutManager mManager;


    /**
     * Only ever set to an empty list in initView, so the first initDatas call in onCreate shows
     * just the header row until the server responds.
     */
    protected List<PhoneBaookBean> list;
    /**
     * Row most recently clicked or long-clicked; each click overwrites it.
     */
    PhoneBaookBean phoneBaookBean;

    private PhonebookAdapter mAdapter;

    /**
     * Index tag given to the header row instead of a tag taken from a contact name.
     */
    private static final String INDEX_STRING_TOP = "↑";
    private AlertDialog mAlertDialog;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    private SuspensionDecoration mDecoration;
    /**
     * List currently displayed: the header row plus the server contacts. initDatas replaces it
     * with a new list rather than changing it, which is why the adapter, index bar and decoration
     * are each handed the new list.
     */
    protected List<PhoneBaookBean> mDatas;
    /**
     * Contact being filled by the sync thread; getContactPhone writes the name into this field, so
     * it must be assigned before that call.
     */
    PhonebookModel phonebookModel;
    /**
     * Contacts read from the device during a sync and uploaded as one batch.
     */
    List<PhonebookModel> listModel;

    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    private AlertDialog mPhoneBook;

    /**
     * Adapter position of the row waiting for delete confirmation; deleteOneCantact reads it both
     * for the id in the URL and for the row to remove.
     */
    private int itemPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_book);
        ButterKnife.bind(this);
        listModel = new ArrayList<>();
        // Must run before initDatas, because it creates the adapter, the decoration and the empty
        // list that initDatas reads.
        initView();
        initDatas(list);
        // When the server list arrives it replaces the header-only list shown so far.
        getAllContacts();

    }

    private void initView() {
        // Sync confirmation, shown by redContacts once permissions are held; not cancelable, so
        // only its two buttons close it.
        mPhoneBook = new AlertDialog.Builder(PhonebookActivity.this)
                .setTitle("提示")
                .setMessage("同步手机通讯录到云端")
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
                        dialog.dismiss();

                        // A fresh list for each sync, so contacts read in an earlier run are not
                        // uploaded a second time.
                        listModel = new ArrayList<>();
                        //开启加载
                        showLoading("读取通讯录");
                        //开启子线程读取联系人
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //读取通讯录的全部联系人
                                Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                                        null, null, "sort_key");

                                //遍历游标，直到没有联系人的下一个元素为止
                                while (cursor.moveToNext()) {
                                    // Assigned to the field rather than a local because
                                    // getContactPhone sets the name on the field's object.
                                    phonebookModel = new PhonebookModel();
                                    //获取到联系人，并调用getContactPhone方法（见下）获取联系人电话号码
                                    List<String> phones = getContactPhone(cursor);
                                    phonebookModel.setPhones(phones);
                                    listModel.add(phonebookModel);
                                }    //关闭游标
                                if (cursor != null) {
                                    cursor.close();
                                }
                                //手动关闭加载框
                                dismissLoading();
                                // Still on the background thread; addListCantact sends nothing
                                // when no contacts were read.
                                addListCantact(listModel);
                            }
                        }).start();//开启子线程

                    }
                })
                .create();


        SharedPreUtils.getInstance(this).getSkin();
        // The stored skin value is parsed as an int, so a non-numeric value makes Integer.valueOf
        // throw; 10 selects a white background, and any other value selects the drawable that
        // ResIdUtils returns for it.
        int skin = Integer.valueOf(SharedPreUtils.getInstance(this).getSkin());
        if (skin == 10) {
            llBg.setBackground(this.getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(this.getResources().getDrawable(ResIdUtils.getSkinResId(skin)));
        }


        // Delete confirmation; each long-click sets its message to the contact's name before
        // showing it.
        mAlertDialog = new AlertDialog.Builder(this)

                .setTitle("是否删除")

                .setCancelable(false)

                .setNegativeButton(
                        "取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        })

                .setPositiveButton(
                        "删除", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Dialog buttons dismiss the dialog by themselves, so only the
                                // server delete is started here.
                                deleteOneCantact();
                            }
                        }).create();


        list = new ArrayList<>();

        tvTitle.setText("联系人");
        imgRightTopBar.setVisibility(View.VISIBLE);

        mManager = new LinearLayoutManager(this);
        rv.setLayoutManager(mManager);

        // Actual rows arrive later through setNewData in initDatas.
        mAdapter = new PhonebookAdapter(R.layout.item_phone_book, mDatas);
        rv.setAdapter(mAdapter);
        // Draws sticky section headers from the same list; initDatas re-points it with setmDatas
        // each time the list is replaced.
        mDecoration = new SuspensionDecoration(this, mDatas);
        //如果add两个，那么按照先后顺序，依次渲染。
        rv.addItemDecoration(mDecoration);
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        //indexbar初始化
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager


        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                phoneBaookBean = mAdapter.getItem(position);

                // The header row cannot be deleted: long-pressing it does nothing, yet returning
                // true still consumes the press so no click follows.
                if (!phoneBaookBean.isTop()) {
                    mAlertDialog.setMessage(mAdapter.getData().get(position).getName());
                    mAlertDialog.show();
                    // Saved for deleteOneCantact, which runs only if the user confirms.
                    itemPostion = position;
                }

                return true;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                phoneBaookBean = mAdapter.getItem(position);

                // Header rows are dispatched by name. Only 通讯录群组 opens a screen
                // (ClassifyActivity), and it is the only header that initDatas creates.
                if (phoneBaookBean.isTop()) {
                    Intent intent = null;
                    switch (phoneBaookBean.getName()) {
                        case "通讯录同步":

                            break;
                        case "通讯录群组":
                            intent = new Intent(PhonebookActivity.this, ClassifyActivity.class);
                            break;
                        case "通讯录添加":


                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }

                } else {
                    // Regular contacts open the details screen with the bean as an extra; a
                    // RESULT_OK return refetches the list in onActivityResult.
                    Intent intent = new Intent(PhonebookActivity.this, PhoneBookDetailsActivity.class);
                    intent.putExtra("phoneBaookBean", phoneBaookBean);
                    startActivityForResult(intent, 100);

                }


            }
        });

    }


    //设置初始数据
    private void initDatas(List<PhoneBaookBean> list) {


        // Builds a new list on each call: one header bean tagged INDEX_STRING_TOP, followed by
        // every contact passed in. An empty argument gives a header-only list, and a null argument
        // makes addAll throw.
        mDatas = new ArrayList<>();
        PhoneBaookBean headerBean = new PhoneBaookBean("通讯录群组");
        headerBean.setTop(true);
        //注意：不能忘记setBaseIndexTag()
        headerBean.setBaseIndexTag(INDEX_STRING_TOP);

        mDatas.add(headerBean);
        mDatas.addAll(list);

        // Sorted in place before it reaches the adapter, so the rows and the index bar's sections
        // follow one order.
        indexBar.getDataHelper().sortSourceDatas(mDatas);


        //这里有个注意的地方，最好先把设置数据和
        // Adapter 先关联，再调用indexBar关联数据的方法
        mAdapter.setNewData(mDatas);
        indexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);


    }

    @OnClick({R.id.img_right_top_bar, R.id.iv_left_top_bar})
    public void onViewClicked(View view) {
        // The right image opens the pop-up menu; the left button closes the screen.
        switch (view.getId()) {
            case R.id.img_right_top_bar:
                showPopMenu();
                break;
            case R.id.iv_left_top_bar:
                finish();
                break;
        }
    }

    private void showPopMenu() {
        PhoneBookMenu phoneBookMenu = new PhoneBookMenu(this);
        phoneBookMenu.showLocation(R.id.toolbar);


        phoneBookMenu.setOnItemClickListener(new PhoneBookMenu.OnItemClickListener() {

            @Override
            public void onClick(PhoneBookMenu.MENUITEM item, View view) {
                // Item 1 opens the add screen with request code 101; item 2 starts the
                // permission-checked sync.
                switch (view.getId()) {
                    case R.id.ly_item1:
                        Intent intent = new Intent(PhonebookActivity.this, PhoneAddActivity.class);
                        startActivityForResult(intent, 101);

                        break;
                    case R.id.ly_item2:
                        // When all three permissions are held, redContacts shows the sync dialog.
                        PhonebookActivityPermissionsDispatcher.redContactsWithPermissionCheck(PhonebookActivity.this);
                        break;

                }
            }
        });
    }


    /**
     * Reads the name and phone numbers of the contact at the cursor's current row. The name goes
     * straight into the phonebookModel field. The numbers are queried from the phone table by
     * contact id and collected in a HashSet, so duplicate numbers collapse to one and the returned
     * list has no set order. A contact without numbers gets an empty list and a log line.
     */
    private List<String> getContactPhone(Cursor cursor) {
        //  获取联系人的姓名
        int nameColumn = cursor.getColumnIndex
                (ContactsContract.Contacts.DISPLAY_NAME);
        String contactName = cursor.getString(nameColumn);

        phonebookModel.setName(contactName);
        int hasPhone = cursor.getInt(cursor.getColumnIndex(
                ContactsContract.Contacts.HAS_PHONE_NUMBER));

        List<String> phonesList;
        phonesList = new ArrayList();
        HashSet<String> phones = new HashSet<>();
        //如果联系人存在电话则进入代码块
        if (hasPhone > 0) {

            /** 获取联系人的电话号码列表*/
            //获取当前联系人的ID号
            String id = cursor.getString(cursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone._ID));
            //通过内容解析器查找指定ID联系人的电话号码信息，这里是调用了数据库的查询方法。
            Cursor phoneCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
            //同样的步骤，就用moveToFirst()将指针移到第一个元素，
            if (phoneCursor.moveToFirst()) {
                //遍历指针，直至下一个元素为null时停止遍历
                while (!phoneCursor.isAfterLast()) {
                    //通过列名，获取电话号码所在的列
                    int PhoneIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    //根据获得的列来获取该列包含的实际电话号
                    String number = phoneCursor.getString(PhoneIndex);
                    // Adding a number a second time leaves the set unchanged; for example, 555
                    // listed twice yields one entry.
                    phones.add(number);
                    //下一个指针
                    phoneCursor.moveToNext();
                }
                //关闭游标
                if (!phoneCursor.isClosed()) {
                    phoneCursor.close();
                }
            }
        } else {
            LogUtils.info("没有电话的姓名++++++++++", contactName);
        }

        phonesList.addAll(phones);
        return phonesList;
    }


    /**
     * Builds one PhonebookModel for each device contact, holding the contact's name and its phone
     * numbers, which are queried per contact with a bound id argument. A second per-contact query
     * reads the mimetype and number only to log a summary line. Hides the loading dialog when
     * done.
     */
    private List<PhonebookModel> getContacts() {
        List<PhonebookModel> contacts = new ArrayList<>();


        //指定获取_id和display_name两列数据，display_name即为姓名
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        };
        //根据Uri查询相应的ContentProvider，cursor为获取到的数据集
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int num = 0;
                do {
                    StringBuilder mediaContent = new StringBuilder();
                    PhonebookModel phonebookModel = new PhonebookModel();
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String[] projection3 = {ContactsContract.CommonDataKinds.Phone.NUMBER};

                    LogUtils.info("++++++" + num + name, "contactId++++" + id);

                    phonebookModel.setName(name);

                    String mimetype = ContactsContract.Data.MIMETYPE;
                    Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            projection3,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    Cursor dataCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{mimetype, ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    if (dataCursor != null) {
                        if (dataCursor.getCount() > 0) {
                            while (dataCursor.moveToNext()) {
                                String type = dataCursor.getString(0);
                                String content = dataCursor.getString(1);
                                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(type)) {
                                    // Only the phone branch can match here, because dataCursor
                                    // queries the phone table.
                                    mediaContent.append("手机号：" + content + ",");
                                } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(type)) {
                                    mediaContent.append("邮箱：" + content + ",");
                                } else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(type)) {
                                    mediaContent.append("姓名：" + name);
                                }
                            }
                        }
                    }

                    LogUtils.info("++++++" + num + name, mediaContent.toString());


                    //遍历cursor
                    List<String> phones = new ArrayList<>();
                    if (phoneCursor != null && phoneCursor.moveToFirst()) {
                        do {
                            //获取号码
                            String phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.add(phone);
                        } while (phoneCursor.moveToNext()); //循环遍历
                    }


                    phonebookModel.setPhones(phones);
                    num++;
                    if (num == 150) {
                        Cursor cursor1 = getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection3,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                    }
                    contacts.add(phonebookModel);
                } while (cursor.moveToNext());
            }
        }
        dismissLoading();


        return contacts;
    }

    /**
     * Only shows the confirmation; the device contacts are read after the user taps its positive
     * button.
     */
    @NeedsPermission({Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void redContacts() {
        mPhoneBook.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can call redContacts when its own request comes back fully
        // granted.
        PhonebookActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whether from details (100) or add (101), refetches the whole list from
        // the server.
        if (resultCode == RESULT_OK) {
            getAllContacts();

        }
    }

    /**
     * Uploads all the read contacts as one JSON array; a null or empty list sends nothing. A flag
     * of 1 triggers a refetch so the new entries appear; any other flag is ignored. The loader
     * shown in onStart is hidden in onFinish.
     */
    private void addListCantact(List<PhonebookModel> listContacts) {
        if (listContacts != null && listContacts.size() > 0) {
            String listContact =  new Gson().toJson(listContacts);


            OkUtil.postRequest(Api.AddListContact, this, listContact, new JsonCallback<ResponseMessageStringData>() {
                @Override
                public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                    super.onStart(request);
                    showLoading("正在同步");
                }

                @Override
                public void onSuccess(Response<ResponseMessageStringData> response) {
                    if (response.body().getFlag() == 1) {
                        getAllContacts();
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

    private void getAllContacts() {

        // onStart shows the loader and onFinish hides it, so it closes whether the request
        // succeeds or fails.
        OkUtil.getRequets(Api.GetAllContacts, this, new JsonCallback<List<PhoneBaookBean>>() {

            @Override
            public void onStart(Request<List<PhoneBaookBean>, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在加载");
            }

            @Override
            public void onSuccess(Response<List<PhoneBaookBean>> response) {

                // An empty body returns early, leaving the displayed list as it was.
                if (response == null || response.body().size() <= 0) {
                    return;
                }
                List<PhoneBaookBean> list = response.body();

                // Replaces mDatas through initDatas, which puts the header row back at the top.
                initDatas(list);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void deleteOneCantact() {

        // The id comes from the row at itemPostion and is appended as a path segment; for example,
        // id 42 gives Api.DeleteOneCantact + "/42". A flag of 1 removes that same position from
        // the adapter without a refetch; any other flag shows a failure toast.
        OkUtil.postRequest(Api.DeleteOneCantact + "/" + mAdapter.getData().get(itemPostion).getId(), this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请稍等");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    mAdapter.remove(itemPostion);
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
}
