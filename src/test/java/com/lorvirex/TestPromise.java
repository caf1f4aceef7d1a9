package com.lorvirex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;

import java.util.concurrent.CompletableFuture;

/**
 * A React Native promise, as the bridge hands it to a module; await() idles the main looper until it
 * settles and gives the value, or "reject CODE: message".
 */
public final class TestPromise extends PromiseImpl {
  private final CompletableFuture<Object> outcome;

  public TestPromise() {
    this(new CompletableFuture<>());
  }

  private TestPromise(CompletableFuture<Object> outcome) {
    super(args -> outcome.complete(args.length > 0 ? args[0] : null),
        args -> outcome.complete("reject " + ((ReadableMap) args[0]).getString("code") + ": "
            + ((ReadableMap) args[0]).getString("message")));
    this.outcome = outcome;
  }

  public Object await() throws InterruptedException {
    for (int i = 0; i < 1000 && !outcome.isDone(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return outcome.getNow("pending");
  }
}
