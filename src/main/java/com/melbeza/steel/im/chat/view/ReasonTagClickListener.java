/*
 * Click handler for one reason tag that keeps single selection: a selected tag is deselected,
 * otherwise every tag is cleared before this one is selected.
 */
package com.melbeza.steel.im.chat.view;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.view.LeftBottomTagTv;

class ReasonTagClickListener implements View.OnClickListener{

    final ChatEvaluateView chatView;
    final LeftBottomTagTv tag;

    ReasonTagClickListener(ChatEvaluateView chatView, LeftBottomTagTv tag){
        this.chatView = chatView;
        this.tag = tag;
    }

    @Override
    public void onClick(View v){
        if(tag.isSelected()){
            tag.setSelected(false);
            chatView.otherReasonContainer.setVisibility(View.GONE);
        }else {
            chatView.clearReasonSelection();
            tag.setSelected(true);
            // Only the tag whose text is 其他 opens the description box; choosing any other tag
            // hides it.
            if(TextUtils.equals(tag.getText(),"其他")) {
                chatView.otherReasonContainer.setVisibility(View.VISIBLE);
            }
            else{
                chatView.otherReasonContainer.setVisibility(View.GONE);
            }
        }
        // Submit state is re-evaluated after every toggle, since deselecting the last tag must
        // disable submit.
        chatView.updateSubmitState();
    }
}
