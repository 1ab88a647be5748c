package phone;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's GPU: an OpenGL ES 1.0 GL10 that records each call made on it and hands
 * out texture ids. Nothing is rendered.
 */
public class RecordingGL implements InvocationHandler {
    public record Call(String name, Object[] args) {
    }

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
    public final List<Call> calls = new ArrayList<>();
    /** Texture ids handed out so far; ids count up from 1. */
    public int textures;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        calls.add(new Call(method.getName(), args));
        if (method.getName().equals("glGenTextures")) {
            int[] ids = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++)
                ids[(Integer) args[2] + i] = ++textures;
        }
        return null;
    }

    /** The number of sprites of each glDrawElements call recorded, two triangles a sprite. */
    public List<Integer> batches() {
        return calls.stream().filter(call -> call.name.equals("glDrawElements")).map(call -> (Integer) call.args[1] / 6).toList();
    }
}
