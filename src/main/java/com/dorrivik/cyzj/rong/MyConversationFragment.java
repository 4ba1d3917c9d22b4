/*
 * A conversation fragment whose showMoreClickItem always returns true, enabling the stock
 * more-item option.
 */
package com.dorrivik.cyzj.rong;

import io.rong.imkit.fragment.ConversationFragment;

public class MyConversationFragment extends ConversationFragment {

    @Override
    public boolean showMoreClickItem() {
        return true;
    }


}
