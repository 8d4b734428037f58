/*
 * Plain JUnit tests of Request. The Retrofit Call is replaced by a dynamic proxy that only records
 * each enqueued Callback in loads, so a test answers a load by hand through answer(). The tests
 * cover reuse of a loaded list, failed loads and calls made while a load is pending.
 */
package org.quavalor.shop.sample.data.api.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import org.junit.Test;

import org.quavalor.shop.sample.data.api.model.IndexableModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestTest {

    private final List<Callback<IndexableModel<String>>> loads = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private final OnResponse<String> answer = answers::add;
    /**
     * The model is List.get as a method reference, so index 2 throws IndexOutOfBoundsException.
     */
    private final IndexableModel<String> list = Arrays.asList("a", "b")::get;

    @SuppressWarnings("unchecked")
    private final Request<IndexableModel<String>, String> request = new Request<>(() ->
            (Call<IndexableModel<String>>) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[] {Call.class},
                    (proxy, method, args) -> {
                        // Any other Call method called on the proxy returns null; only enqueue is
                        // recorded.
                        if (method.getName().equals("enqueue")) loads.add((Callback) args[0]);
                        return null;
                    }));

    private void answer(Response<IndexableModel<String>> response) {
        // Answers the most recent load, passing a null Call.
        loads.get(loads.size() - 1).onResponse(null, response);
    }

    @Test
    public void keptListAnswersLaterCallsWithoutLoading() {
        request.request(0, answer);
        answer(Response.success(list));
        request.request(1, answer);
        assertEquals(Arrays.asList("a", "b"), answers);
        // After one successful load, the second call is answered from the kept list without a new
        // load.
        assertEquals(1, loads.size());
        // An out-of-range position reaches the kept list and its exception propagates.
        assertThrows(IndexOutOfBoundsException.class, () -> request.request(2, answer));
    }

    @Test
    public void failedOrNon2xxLoadAnswersNobodyAndNextCallLoadsAgain() {
        request.request(0, answer);
        loads.get(0).onFailure(null, new java.io.IOException());
        request.request(0, answer);
        // Neither a failure nor a 500 response answers anyone, and neither keeps a list, so three
        // calls make three loads.
        answer(Response.error(500, ResponseBody.create(null, "")));
        assertTrue(answers.isEmpty());
        request.request(0, answer);
        assertEquals(3, loads.size());
    }

    @Test
    public void callDuringLoadIsAnsweredOnceWithLatestPositionAndCallback() {
        List<String> first = new ArrayList<>();
        // Both calls come before the answer, so they share one load; only the later callback is
        // answered, with position 1 giving "b".
        request.request(0, first::add);
        request.request(1, answer);
        answer(Response.success(list));
        assertEquals(1, loads.size());
        assertTrue(first.isEmpty());
        assertEquals(Arrays.asList("b"), answers);
    }
}
