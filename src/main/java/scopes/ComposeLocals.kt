package scopes

import kotlinx.coroutines.Job

/** A launched coroutine's Job under the name the app's Java code holds it by. */
interface ComposeLocals : Job

/**
 * Every Job call goes to the wrapped job, so cancelling this cancels that job.
 */
internal class LaunchedJob(job: Job) : ComposeLocals, Job by job
