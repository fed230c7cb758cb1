/*
 * Takes every named lock in resourceId without waiting, creating a LockManager in the shared map
 * for names not yet there. If any lock is busy, those already taken are released and false is
 * returned, so the set is taken all or nothing.
 */
package br.gov.drarirel.commons.concurrency;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public class MultipleLockResource implements Resource{
	protected List<String> resourceId;
	protected ConcurrentMap<String, LockManager> resources;

	protected boolean locked;

	public MultipleLockResource(List<String> resourceId, ConcurrentMap<String, LockManager> resources) {
		super();
		this.resourceId = resourceId;
		this.resources = resources;
	}

	public boolean aquireResources(){
		List<String> lockedResources = new LinkedList<String>();
		locked = false;
		for (String id : resourceId) {
			boolean stale = true;
			while (stale) {
				LockManager value = new LockManager();
				// putIfAbsent makes concurrent callers share one LockManager per name; an existing
				// value is used instead of the fresh one.
				LockManager valueOld = resources.putIfAbsent(id, value);
				if (valueOld != null) {
					value = valueOld;
				}
				boolean lock;
				synchronized (value) {
					lock = value.lock();
					stale = lock && resources.get(id) != value;
					if (stale) {
						value.unlock();
					}
				}
				if (!lock) {
					unlock(lockedResources);
					return locked;
				}
			}
			lockedResources.add(id);
		}
		locked = true;
		return locked;
	}

	protected synchronized void unlock(List<String> lockedResources) {
		for (String id : lockedResources) {
			LockManager value = resources.get(id);
			if (value != null) {
				System.out.println(Thread.currentThread().getName()+" unlock "+id);
				System.out.println(Thread.currentThread().getName()+" sync unlock "+id);
				// The entry leaves the map only when its last hold is released and nobody is
				// queued.
				synchronized (value) {
					if (value.unlock() && value.getReentrantLocks() == 0){
						System.out.println(Thread.currentThread().getName()+" Removendo "+id);
						resources.remove(id);
					}
				}
			}else{
				System.out.println(Thread.currentThread().getName()+" unlock "+id+": NULLLLLLLL");
			}
		}
	}

	@Override
	public void unlock() {
		if (locked) {
			unlock(resourceId);
			locked = false;
		} else {
			// Calling unlock after failed acquisition or after a previous unlock throws.
			throw new IllegalStateException("Resources isn't locked");
		}
	}

	@Override
	public boolean isLocked() {
		return locked;
	}
}
