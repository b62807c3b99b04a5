/*
 * Insertion-ordered set of bounded size that keeps recently added entries. Re-adding moves an
 * element to the end, and the oldest entries are dropped in batches.
 */
package com.melbeza.imcore.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class IMLRUSet<K> extends LinkedHashSet<K> {

    private static final long serialVersionUID = 4253792603344937207L;
    private int maxCount = 30;

    public IMLRUSet(int maxCount)
    {
        this.maxCount = maxCount;
    }

    @Override
    public synchronized boolean add(K e)
    {

        // Trimming runs before the add, so the size can reach maxCount + 1. Example: maxCount 30
        // and size 31 give remove = 31 - 30 + 7 = 8, leaving 23 before the new element.
        if(size() > maxCount)
        {
            Iterator<K> it = iterator();
            int remove = size() - maxCount + maxCount / 4;
            List<K> removeList = new ArrayList<K>();
            if(it != null){
                int i = 0;
                while(it.hasNext()){
                    if (++i <= remove) {
                        removeList.add(it.next());
                    }else{
                        break;
                    }
                }

                for (K obj : removeList) {
                    remove(obj);
                }
            }
        }
        
        if(contains(e))
        {
            remove(e);
        }
        
        return super.add(e);
    }
}
