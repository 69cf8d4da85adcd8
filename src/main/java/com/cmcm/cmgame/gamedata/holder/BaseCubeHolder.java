/*
 * Base RecyclerView holder for cube-layout items that hands binding and cleanup to a presenter of
 * type T. The presenter is created once, in the constructor. bind runs the subclass hook first,
 * then gives the presenter its tab context before its data.
 */
package com.cmcm.cmgame.gamedata.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import unnamed.CubePresenter;
import unnamed.CubeContext;
import unnamed.UriHandler;

public abstract class BaseCubeHolder<T extends CubePresenter> extends RecyclerView.ViewHolder {

    public T presenter;

    public BaseCubeHolder(@NonNull View itemView) {
        super(itemView);
        // createPresenter runs inside the superclass constructor, so subclass fields are not yet
        // initialized when it is called.
        presenter = createPresenter();
    }


    public abstract T createPresenter();

    /**
     * 数据绑定
     *
     * @param position 位置
     */
    public void bind(CubeLayoutInfo data, CubeContext tabInfo, int position) {
        onBindData(data,tabInfo, position);
        this.presenter.setTabInfo(tabInfo);

        this.presenter.bindData(data, position);
    }

    /**
     * 子类可重写以绑定数据
     *
     * @param data
     * @param position
     */
    public void onBindData(CubeLayoutInfo data, CubeContext tabInfo,int position) {

    }

    /**
     * 基类只提供获取方法，方便自定义扩展
     */
    public T getPresenter() {
        return presenter;
    }

    /**
     * 资源占用及其他的一些资源释放
     */
    public void release() {
        //资源释放 存储数据清除等
        this.presenter.release();
    }


    /**
     * 手动打开
     *
     * @param uri
     */
    public void openUri(Uri uri) {
        // A null uri, or a view without a context, makes this a no-op.
        if (uri == null) {
            return;
        }
        Context context = itemView.getContext();
        if (context == null) {
            return;
        }

        UriHandler.handle(context, uri.toString());
    }
}
