/*
 * Chooses a body handler by type. For requests, only types assignable to OkHttp's RequestBody get
 * one, which passes the body through unchanged. For responses, ResponseBody, Void and b.l are
 * matched, and any other type yields null. Each handler is a stateless singleton created in a
 * static block and shared by every caller.
 */
package network.convert;

import d.c.w;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

final class a_2 extends d.f.a_2
{
    /**
     * Starts true and can only turn false, so a class that fails to load costs one caught error
     * instead of one for every lookup.
     */
    private boolean a = true;

    a_2() { super(); }

    @Override
    @Nullable
    public final d.f<?, RequestBody> a(final Type type) {
        // isAssignableFrom also admits subclasses, so a declared RequestBody subclass still gets
        // the pass-through handler.
        if (RequestBody.class.isAssignableFrom(u.a(type))) {
            return b_2.a;
        }
        return null;
    }
    
    @Override
    @Nullable
    public final d.f<ResponseBody, ?> a(final Type type, final Annotation[] array, final s s) {
        if (type == ResponseBody.class)
        {
            // Picks between two handlers that both return a ResponseBody: c_2 hands back the same
            // body still open, while a_3 returns u.a's result and closes the original.
            if (u.a(array, w.class)) {
                return c_2.a;
            }
            return a_3.a;
        }
        else
        {
            if (type == Void.class) {
                return f.a;
            }
            if (this.a) {
                // The class literal fails to load when the optional type is missing at runtime.
                try {
                    if (type == b.l.class) {
                        return e.a;
                    }
                }
                catch (NoClassDefFoundError noClassDefFoundError) {
                    this.a = false;
                }
            }
            return null;
        }
    }
    
    static final class b_2 implements d.f<RequestBody, RequestBody>
    {
        static final b_2 a;
        
        static {
            a = new b_2();
        }
        
        b_2() {
            super();
        }
        
        @Override
        public RequestBody a(final RequestBody body) {
            return body;
        }
    }
    
    static final class c_2 implements d.f<ResponseBody, ResponseBody>
    {
        static final c_2 a;
        
        static {
            a = new c_2();
        }
        
        c_2() {
            super();
        }
        
        @Override
        public ResponseBody a(final ResponseBody body) {
            return body;
        }
    }
    
    static final class a_3 implements d.f<ResponseBody, ResponseBody>
    {
        static final a_3 a;
        
        static {
            a = new a_3();
        }
        
        a_3() {
            super();
        }
        
        @Override
        public ResponseBody a(final ResponseBody body) {
            // The finally block closes the source body even when u.a throws, so a failed read does
            // not leave it open.
            try {
                return u.a(body);
            }
            finally {
                body.close();
            }
        }
    }
    
    static final class e implements d.f<ResponseBody, b.l>
    {
        static final e a;
        
        static {
            a = new e();
        }
        
        e() {
            super();
        }
        
        @Override
        public b.l a(final ResponseBody body) {
            // The body is closed unread and the shared constant b.l.a is returned, so the content
            // is discarded.
            body.close();
            return b.l.a;
        }
    }
    
    static final class f implements d.f<ResponseBody, Void>
    {
        static final f a;
        
        static {
            a = new f();
        }
        
        f() {
            super();
        }
        
        @Override
        public Void a(final ResponseBody body) {
            // Closes the body unread; null is the only value a Void result can hold.
            body.close();
            return null;
        }
    }
    
    static final class d_2 implements d.f<Object, String>
    {
        static final d_2 a;
        
        static {
            a = new d_2();
        }
        
        d_2() {
            super();
        }
        
        @Override
        public String a(final Object o) {
            // A null argument throws NullPointerException, since nothing checks it before
            // toString.
            return o.toString();
        }
    }
}
