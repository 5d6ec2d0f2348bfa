/*
 * Bridges a callback to a CompletableFuture. A failure completes the future exceptionally with the
 * given Throwable. A result completes it with result.b when result.a.a() is true, and otherwise
 * exceptionally with an i that wraps the result.
 */
package network.convert;

import java.util.concurrent.CompletableFuture;

final class e$a_2$2 implements d_2 {
    final e.a_2 this$0;
    final CompletableFuture val$a;
    
    e$a_2$2(final e.a_2 outer, final CompletableFuture future) {
        super();
        this.this$0 = outer;
        this.val$a = future;
    }
    
    @Override
    public final void a(final b_2 source, final Throwable exceptionally) {
        this.val$a.completeExceptionally(exceptionally);
    }
    
    @Override
    public final void a(final r result) {
        if (result.a.a()) {
            this.val$a.complete(result.b);
        }
        else {
            this.val$a.completeExceptionally(new i(result));
        }
    }
}
