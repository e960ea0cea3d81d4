/*
 * Background task that runs one push sync through the PushClient singleton's synchronizer and
 * reports its outcome as a Boolean.
 */
package com.norlavia.android.pushclient;

import com.norlavia.android.bg.BgTask;

class BgPushSyncTask implements BgTask<Boolean>
{
    /**
     * This string spells out the class's own qualified name, so it must be kept in step if the
     * class is moved or renamed.
     */
    static final String className = "com.norlavia.android.pushclient.BgPushSyncTask";

    @Override
    public Boolean call() throws Exception
    {
        return sync();
    }

    public Boolean sync() throws Exception
    {
        boolean result;

        try {
            GreatSynchronizer synchronizer = PushClient.getInstance().getSynchronizer();
            result = synchronizer.sync(PushClient.getInstance().getApplication());
        } catch (Throwable e) {
            PushClient.getInstance().getExceptionListener().onException(e);
            result = false;
        }
        return result;
    }
}
