// Stand-in for the pull-to-refresh library's content contract (the library is not served by any
// registry): the content view says whether a pull down or up may start now.
package com.jingchen.pulltorefresh;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
