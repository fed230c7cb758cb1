/*
 * Reentrant lock for one named resource, owned by the thread in lockThread and counted in locks.
 * lock tries once without blocking, while lockWait queues the caller and parks it until it is at
 * the head of waiters and wins the locked flag. unlock releases only when the count reaches zero,
 * then wakes the queue head.
 */
package br.gov.drarirel.commons.concurrency;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

class LockManager {

	private AtomicBoolean locked = new AtomicBoolean(false);
	private AtomicInteger locks = new AtomicInteger(0);
	private Queue<Thread> waiters = new ConcurrentLinkedQueue<Thread>();
	private Thread lockThread;

	public void lockWait(){
		boolean wasInterrupted = false;
		final Thread current = Thread.currentThread();
		// Re-entry by the owner only raises the count, so each call needs its own unlock.
		if (lockThread == current){
			locks.incrementAndGet();
			return;
		}

		// only the thread at the head of the queue may take the lock
		waiters.add(current);
		while (waiters.peek() != current ||
		        !locked.compareAndSet(false, true)) {
			System.out.println(Thread.currentThread().getName()+" Esperando");
			// park may return spuriously or after an interrupt, so the loop re-checks; the
			// interrupt is remembered and restored once the lock is held.
			LockSupport.park();
			if (Thread.interrupted())
				wasInterrupted = true;
        }
		lockThread = current;
		locks.incrementAndGet();
		waiters.remove();
		if (wasInterrupted)
			current.interrupt();
	}

	public boolean lock(){
		Thread current = Thread.currentThread();
		if (lockThread == current){
			locks.incrementAndGet();
			return true;
		}
		boolean success = locked.compareAndSet(false, true);
		if (success){
			lockThread = current;
			locks.incrementAndGet();
		}
		return success;
	}

	/**
	 * Returns true only when the count drops to zero and no thread was waiting, which callers use
	 * to decide the entry may be dropped.
	 */
	public boolean unlock(){
		int i;
		boolean empty;
		if ((i = locks.decrementAndGet()) == 0){
			System.out.println(Thread.currentThread().getName()+" decrementou pra zero");
			lockThread = null;
			locked.set(false);

			empty = waiters.isEmpty();
			final Thread peek = waiters.peek();
			System.out.println(Thread.currentThread().getName()+" Proxima thread:"+peek);
			LockSupport.unpark(peek);
		}else{
			System.out.println(Thread.currentThread().getName()+" decrementou pra "+i);
			empty=false;
		}
		return empty;
	}

	public Thread getLockThread() {
		return lockThread;
	}

	int getReentrantLocks() {
		return locks.get();
	}

	AtomicBoolean getLocked() {
		return locked;
	}

	void setLocked(AtomicBoolean locked) {
		this.locked = locked;
	}

	Queue<Thread> getWaiters() {
		return waiters;
	}

	void setWaiters(Queue<Thread> waiters) {
		this.waiters = waiters;
	}



}
