package edu.nyu.pdsg.tpcw.ejb;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The life cycle that the store's session beans share: they keep no
 * resources between calls, so there is nothing to do at its steps.
 */
public abstract class TPCWBean implements SessionBean {
	private static final long serialVersionUID = 1L;

	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void setSessionContext(SessionContext context) {
	}
}
