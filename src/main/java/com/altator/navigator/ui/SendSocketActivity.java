/*
 * Shows a grid of command labels and hands each tap to a bound SocketService, and displays the
 * latest sent and received strings. initView fills the grid from a string-array resource followed
 * by one literal entry. initData binds the service. When the connection arrives, the binder
 * registers this activity as its listener, and grid taps reach position, which forwards the index
 * to sendSocket. The send and receive callbacks write into two text views, and onDestroy releases
 * the binding.
 */
package com.altator.navigator.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.service808.SendReceiveListener;
import com.altator.navigator.service808.SendSocketAdapter;
import com.altator.navigator.service808.SendSocketListener;
import com.altator.navigator.service808.SocketMyBinder;
import com.altator.navigator.service808.SocketService;

import java.util.ArrayList;

/**
 * 发送socket
 */
public class SendSocketActivity extends BaseActivity implements View.OnClickListener ,SendSocketListener ,SendReceiveListener {

    /**
     * mTvSend and mTvReceive each hold only the most recent string passed to send or receive;
     * every call overwrites the previous text.
     */
    private TextView mTvTitle,mTvSend,mTvReceive;
    private ImageView mImageViewBack;
    private GridView mGridView;
    private SendSocketAdapter mAdapter;
    private MySocketConnection mySocketConnection;
    private Intent socketIntent;
    /**
     * This stays null until MySocketConnection.onServiceConnected assigns it, which is why
     * position checks it before use.
     */
    public SocketMyBinder socketMyBinder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_socket;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mGridView = (GridView) findViewById(R.id.mGridView);
        mTvSend = (TextView) findViewById(R.id.mTvSend);
        mTvReceive = (TextView) findViewById(R.id.mTvReceive);

        mImageViewBack.setOnClickListener(this);

        ArrayList<String> list = new ArrayList<>();

        // The array's order sets the grid order, so the position of an entry depends on where it
        // sits in this resource.
        String[] sStrings = getResources().getStringArray(R.array.send_socket_array);
        for (int i = 0; i < sStrings.length; i++) {
            list.add(sStrings[i]);
        }
        // This literal is appended after the resource entries, so it is always the last grid item.
        list.add("0x9999");

        // The activity is passed in both of the adapter's trailing arguments.
        mAdapter = new SendSocketAdapter(list,this,this);
        mGridView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        mTvTitle.setText("socket");
        socketIntent = new Intent(this, SocketService.class);
        mySocketConnection = new MySocketConnection();
        // BIND_AUTO_CREATE starts SocketService if it is not running. The binding is released in
        // onDestroy.
        bindService(socketIntent, mySocketConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public void onClick(View view) {
        // Only the back image registers this listener, so other views never reach this switch.
        switch (view.getId()){
            case R.id.mImageViewBack:
                finish();
                break;

        }
    }

    @Override
    public void position(int position) {
        // socketMyBinder is set only in onServiceConnected, so a tap before the service connects
        // finds it null.
        if (socketMyBinder != null) {
            socketMyBinder.sendSocket(position);
        }
    }

    /**
     * The text view shows exactly the given string, with no formatting or history kept.
     */
    @Override
    public void send(String string) {
        mTvSend.setText(string);
    }

    @Override
    public void receive(String string) {
        mTvReceive.setText(string);
    }

    @Override
    protected void onDestroy() {
        // The base class is torn down first, and the service binding is released afterwards.
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the connection.
        if (mySocketConnection != null){
            unbindService(mySocketConnection);
        }
    }

    /**
     * This and onApiFail are left empty, so results and failures delivered through these callbacks
     * have no effect on this screen.
     */
    @Override
    public void onResult(int requestCode, String result) {

    }

    @Override
    public void onApiFail(int requestCode, String errorStr) {

    }

    private class MySocketConnection implements ServiceConnection {

        /**
         * This callback runs after bindService succeeds. Until then, grid taps are dropped by the
         * null check in position.
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // This cast requires SocketService to return a SocketMyBinder from its onBind.
            socketMyBinder = (SocketMyBinder) iBinder;
            //开启监听Socket接收数据
            socketMyBinder.listener(SendSocketActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

}
