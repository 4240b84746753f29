package com.fendaren.fendaren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.request.Charge;
import com.fendaren.fendaren.business.request.Pair;
import com.pangu.AMApplication;
import com.pangu.BaseHandler;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionRequest;
import com.pangu.action.BaseActionService;
import com.pangu.action.TaskResult;
import com.pangu.bean.PageInfo;
import com.pangu.service.ActionException;
import com.pangu.service.BusinessService;
import com.pangu.service.EntryMode;
import com.pangu.service.action.ActionResult;
import com.pangu.task.BaseTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's request and message rules, run on the app's own marks, with the framework's
 * application as the message bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AMApplication.class)
public class FrameworkRulesTest {

    /** The entry the request runs. */
    public static class Entries implements BusinessService {
        public String refuse() throws ActionException {
            throw new ActionException(5, "refused");
        }
    }

    static class Api extends BaseActionService {
        Api(Entries entries) {
            super((AMApplication) RuntimeEnvironment.getApplication(), new EntryMode(entries));
        }

        /** The way the app's service wrapper starts a request. */
        void call(BaseTask task, ActionResult mark, String entry) {
            createRequest(task, mark, entry, null).execute(executor);
        }
    }

    static class Task extends BaseTask {
        final List<String> steps = new ArrayList<>();

        Task(ActionCallback callback) {
            super((AMApplication) RuntimeEnvironment.getApplication(), callback);
        }

        @Override
        public String getTaskName() {
            return "Task";
        }

        @Override
        protected void onPrepare(ActionResult action, TaskResult result) {
            steps.add("prepare");
        }

        @Override
        public void handleResult(TaskResult result) {
            steps.add("result " + result.getData());
        }

        @Override
        protected void onError(TaskResult result) {
            steps.add("error " + result.getException().getExCode());
        }
    }

    @Test
    public void aFailedRequestLeavesStatusTwoAndReportsTheException() throws Exception {
        Api api = new Api(new Entries());
        Charge mark = new Charge();
        List<ActionException> exceptions = new ArrayList<>();
        Task task = new Task((result, exception, extra) -> exceptions.add(exception));

        api.call(task, mark, "refuse");
        TestRig.waitFor(() -> !exceptions.isEmpty());

        assertEquals(2, mark.getTaskStatus());
        assertNotNull(exceptions.get(0));
        assertEquals(5, exceptions.get(0).getExCode());
        assertEquals("[prepare, error 5]", task.steps.toString());
        assertFalse(ActionRequest.isLoading(mark));
    }

    @Test
    public void resetStartsThePagingOverAtPageOne() {
        Pair mark = new Pair("", "news");
        assertEquals(3, mark.getTaskStatus());

        PageInfo loaded = new PageInfo();
        loaded.setPageSize(10);
        loaded.setStart(20);
        loaded.setTotal(45);
        mark.setPageInfo(loaded);
        mark.setTaskStatus(0);
        assertEquals(30, mark.getPageInfo().getLoadedCount());

        mark.reset();
        mark.setPageIndex(1);

        assertEquals(3, mark.getTaskStatus());
        PageInfo fresh = mark.getPageInfo();
        assertTrue(fresh.getPageSize() > 0);
        assertEquals(0, fresh.getStart());
        // the next request asks for loaded / pageSize + 1 = page 1
        assertEquals(1, fresh.getLoadedCount() / fresh.getPageSize() + 1);
    }

    @Test
    public void everyRegisteredHandlerGetsEachMessageSentFromAnyThread() throws Exception {
        final AMApplication bus = AMApplication.getInstance();
        final List<String> heard = new ArrayList<>();
        BaseHandler one = new BaseHandler() {
            @Override
            public void handleMessage(Message msg) {
                heard.add("one " + msg.what + " " + msg.obj);
            }
        };
        BaseHandler two = new BaseHandler() {
            @Override
            public void handleMessage(Message msg) {
                heard.add("two " + msg.what + " " + msg.obj);
            }
        };
        BaseHandler removed = new BaseHandler() {
            @Override
            public void handleMessage(Message msg) {
                heard.add("removed " + msg.what);
            }
        };
        bus.addHandler(one);
        bus.addHandler(two);
        bus.addHandler(removed);
        bus.removeHandler(removed);

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 10011;
                message.obj = 7;
                bus.sendMessage(message);
                bus.sendEmptyMessage(10013);
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[one 10011 7, two 10011 7, one 10013 null, two 10013 null]", heard.toString());
    }
}
