/*
 * A session whose createDefault ignores its flag and always returns a new DEFAULT SessionState
 * with false; everything else comes from SessionBase.
 */
package unnamed;

public final class DefaultSession extends SessionBase {
    public DefaultSession(SessionOwner owner, SessionContext context) {
        super(owner, context);
    }

    @Override
    public final SessionState createDefault(boolean flag) {
        return new SessionState(StateKind.DEFAULT, false);
    }
}
