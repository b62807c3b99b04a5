/*
 * Shows a chat message as a DING draft and lets the user send it to the other party of that
 * conversation. The message comes in as JSON through start and is parsed back in onCreate.
 * showMessage then wires the title bar, the content view, the recipient lookup and the send-way
 * radio group. The helper listeners read the package-visible fields message, toUser, sendWay,
 * sendToText and contentText, so showMessage must set them before any title bar click can send.
 */
package com.melbeza.steel.im.ding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.imcore.util.IMMessageUtil;
import com.melbeza.steel.R;
import com.melbeza.steel.im.utils.Smileyutils;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 创建并发送DING
 */
public class DingCreateActivity extends BaseActivity{


    private Titlebar titleBar;
    public static final String EXTRA_MESSAGE_ID="message_id";
    /**
     * 接收人显示
     */
    TextView sendToText;
    /**
     * 消息内容显示
     */
    TextView contentText;

    private ContactManager contactManager;

    private RadioGroup sendWayGroup;
    private static final int SEND_WAY_MESSAGE = 1;
    private static final int SEND_WAY_PHONE = 2;
    /**
     * Starts as the message way. SendWayListener overwrites it with 1 or 2 when the radio choice
     * changes, and the send request passes it on unchanged.
     */
    int sendWay=SEND_WAY_MESSAGE;

    /**
     * 当前消息
     */
    Message message;
    /**
     * 接收人
     */
    String toUser;

    /**
     * 打开创建页面
     * @param context
     * @param message 消息
     */
    public static void start(Context context, Message message){
        Intent intent=new Intent(context,DingCreateActivity.class);
        // The message is passed as JSON text, so onCreate must parse it back into a Message with
        // Gson.
        intent.putExtra(EXTRA_MESSAGE_ID,message.toJson());
        context.startActivity(intent);
    }


    private void initTitleBar(){
        titleBar=(Titlebar)findViewById(R.id.ding_title);
        titleBar.setTitle(getResources().getString(R.string.ding));
        titleBar.setTitleRightText(getResources().getString(R.string.send));
        titleBar.setRightTextColor(R.color.im_highlight);
        titleBar.setTitleLeftText(getResources().getString(R.string.text_cancel));

        titleBar.setRightClickListener(new SendDingClickListener(this));

        titleBar.setBackClickListener(new BackClickListener(this));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingcreate);

        String messageText=getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        message= GsonUtils.getPlainGson().fromJson(messageText,Message.class);

        contactManager= IMAccount.getInstance().getContactManager();
        showMessage(message);
    }


    private void showMessage(Message message) {

        // The title bar is wired here, so its send and back listeners only exist after a message
        // has been parsed.
        initTitleBar();

        contentText=(TextView)findViewById(R.id.ding_content);
        CharSequence ss=Smileyutils.SmileyManager.getInstance().getSmileySpan(this, IMMessageUtil.getMessageText(message), getResources().getDimensionPixelSize(R.dimen.aliwx_smily_column_width));
        contentText.setText(ss);
        // Posted so that the runnable reads the view's height after layout; read any earlier, the
        // height would still be zero.
        contentText.post(new ContentSizeRunnable(this));


        /*
       处理接收方
         */
        sendToText=(TextView)findViewById(R.id.send_to);
        ContactLoadCallback callback=new ContactLoadCallback(this);
        // The recipient is the other party. If the signed-in user is the message's receiver, the
        // sender is used; otherwise the receiver is used. For a message from u2 to u1 read by u1,
        // toUser becomes u2.
        toUser= TextUtils.equals(AccountHelper.getInstance(this).getUserId(), message.getTo()) ?message.getFrom():message.getTo();
        // The same callback object is passed for both callback arguments, so each result updates
        // the recipient name in the same way.
        contactManager.loadUserInfoFromDbAndNet(toUser,callback,callback,true);

        /*
        选择接收方式
         */
        sendWayGroup=(RadioGroup) findViewById(R.id.send_way_selector);
        sendWayGroup.setOnCheckedChangeListener(new SendWayListener(this));
    }

    @Override
    protected void onTitleButtonClicked(int buttonIndex) {

    }

}
