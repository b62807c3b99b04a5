/*
 * Routes incoming packets by their short type. Type 20 is parsed from JSON and sent to the contact
 * relationship listeners; other types go to the listeners in a SparseArray of per-type
 * copy-on-write lists. It also fans login lifecycle events out to the registered ILoginCallback
 * listeners. IMAccount builds it, registers its managers, and passes each Session packet to
 * onMessage.
 */
package com.melbeza.imcore;

import android.util.SparseArray;

import com.melbeza.imcore.channel.event.IContactRelationChangeListener;
import com.melbeza.imcore.channel.event.ILoginCallback;
import com.melbeza.imcore.protocol.PacketMessage;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageDispatcher {
    /**
     * The map is locked only for lookup and insertion. The lists are copy-on-write, so callers
     * iterate them outside the lock while registrations change.
     */
    private final SparseArray<CopyOnWriteArrayList<MessageListener>> listeners = new SparseArray();
    private HashSet<ILoginCallback> loginCallbackListeners = new HashSet<>();
    private HashSet<IContactRelationChangeListener> contactRelationChangeListeners = new HashSet<>();

    /**
     * Package-private, so only code in this package, such as IMAccount, can create a dispatcher.
     */
    MessageDispatcher() {
    }

    private void dispatchContactFriendshipChanged() {
        for (IContactRelationChangeListener item : contactRelationChangeListeners) {
        }
    }

    public void doLogining() {
        for (ILoginCallback item : loginCallbackListeners) {
            item.onLogining();
        }
    }

    public void loginFailed(int error) {
        for (ILoginCallback item : loginCallbackListeners) {
            item.onLoginFailed(error);
        }
    }

    public void loginKickedOff() {
        for (ILoginCallback item : loginCallbackListeners) {
            item.onForceDisconnect();
        }
    }

    public void loginSuccess() {
        for (ILoginCallback item : loginCallbackListeners) {
            // Login success is announced with an empty string as its argument.
            item.onLoginSuccess("");
        }
    }

    void onMessage(short type, String body) {
        // 20 is the contact relationship change packet
        if (type == 20) {
            // The body is parsed with the plain Gson from GsonUtils, and each relation listener
            // receives the op type, member id, info and timestamp from the parsed content.
            PacketMessage.RelationshipPacketContent op = GsonUtils.getPlainGson().fromJson(body, PacketMessage.RelationshipPacketContent.class);

            for (IContactRelationChangeListener listener : contactRelationChangeListeners) {
                listener.relationshipChanged(op.getOpType(), op.getMemberId(), op.getInfo(), op.getTimestamp());
            }

        } else {
            CopyOnWriteArrayList<MessageListener> listenerArrayList;
            synchronized (this.listeners) {
                listenerArrayList = this.listeners.get(type);
            }

            // A packet whose type has no registered list is dropped without notice.
            if (listenerArrayList == null) {
                ;
            } else {
                for (MessageListener listener : listenerArrayList) {
                    listener.onMessage(type, body);
                }

            }
        }
    }

    public void registerContactRelationChangeListener(IContactRelationChangeListener listener) {
        this.contactRelationChangeListeners.add(listener);
    }

    public void registerListener(short type, MessageListener l) {
        CopyOnWriteArrayList<MessageListener> listenerArrayList;
        synchronized (this.listeners) {
            listenerArrayList = this.listeners.get(type);
            // The list for a type is created lazily under the lock, so two concurrent first
            // registrations share one list.
            if (listenerArrayList == null) {
                listenerArrayList = new CopyOnWriteArrayList();
                this.listeners.put(type, listenerArrayList);
            }
        }
        // Done outside the lock because the list is thread-safe itself. A listener registered
        // twice for one type is stored twice and receives each packet twice.
        listenerArrayList.add(l);
    }

    public void registerListener(short[] types, MessageListener l) {
        for (short type : types) {
            registerListener(type, l);
        }
    }

    public void registerLoginCallbackListener(ILoginCallback l) {
        loginCallbackListeners.add(l);
    }

    public void unregisterContactRelationChangeListener(IContactRelationChangeListener listener) {
        this.contactRelationChangeListeners.remove(listener);
    }

    public void unregisterListener(short type, MessageListener l) {
        CopyOnWriteArrayList<MessageListener> listenerArrayList;
        synchronized (this.listeners) {
            listenerArrayList = this.listeners.get(type);
        }

        if (listenerArrayList != null) {
            // Removes only one occurrence of l, and an emptied list stays in the map.
            listenerArrayList.remove(l);
        }

    }

    public void unregisterListener(short[] types, MessageListener l) {
        for (short type : types) {
            unregisterListener(type, l);
        }
    }
}
